import com.fendevia.compilador.CompEjec;

import java.util.HashMap;

/**
 * The library's example: checks a formula and, when it compiles, computes it with the given
 * variables. Run after the build:
 * java -cp target/classes examples/Ejemplo.java "SI SueldoDiario > 100 ENTONCES SueldoDiario * 7 SINO 0" SUELDODIARIO=300
 */
public class Ejemplo {

    public static void main(String[] args) {
        CompEjec compEjec = new CompEjec();
        CompEjec.Compilador compilador = compEjec.generaInstanciaCompilador();

        Object[] sintaxis = compilador.sintaxis(args[0], "", false);
        if (!(Boolean) sintaxis[1]) {
            System.out.println(sintaxis[0]);
            return;
        }
        System.out.println("La fórmula compila.");

        HashMap<String, Object> valores = new HashMap<String, Object>();
        for (int i = 1; i < args.length; i++) {
            String nombre = args[i].substring(0, args[i].indexOf('=')).toUpperCase();
            String valor = args[i].substring(args[i].indexOf('=') + 1);
            try {
                valores.put(nombre, Double.valueOf(valor));
            } catch (NumberFormatException e) {
                valores.put(nombre, valor);
            }
        }
        System.out.println(compilador.calcula(args[0], valores, 0d));
    }
}
