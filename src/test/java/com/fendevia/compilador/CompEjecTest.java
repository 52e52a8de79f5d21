/*
 * Drives the formula engine through one CompEjec and its Compilador. sintaxis returns {message,
 * pass flag}. compila returns the postfix program at index 0, the flag at index 2 and the names
 * used at index 3. calcula runs a formula or a program against values keyed by upper-case name or
 * held by position. The cases pin down the messages, the jump layout of a condition, the size
 * limits, the language fallback, and which failures give null or 0.0 instead of an exception.
 */
package com.fendevia.compilador;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class CompEjecTest {

    /**
     * JUnit 4 builds a new test object for each method, so each test gets its own CompEjec. Static
     * state, such as the field replaced in failsACompileWithoutThrowing, is shared between tests.
     */
    private final CompEjec compEjec = new CompEjec();
    private final CompEjec.Compilador compilador = compEjec.generaInstanciaCompilador();

    private Object[] sintaxis(String formula) {
        return compilador.sintaxis(formula, "", false);
    }

    /**
     * Takes name, value pairs, so an odd count throws. Names must already be upper-case, as
     * calcula finds SueldoDiario under SUELDODIARIO.
     */
    private static HashMap<String, Object> valores(Object... pares) {
        HashMap<String, Object> valores = new HashMap<String, Object>();
        for (int i = 0; i < pares.length; i += 2) {
            valores.put((String) pares[i], pares[i + 1]);
        }
        return valores;
    }

    @Test
    public void castsTextToDoubleOrNull() {
        assertEquals(300.5, compEjec.castStringTo("300.5", Double.class));
        assertEquals(7.0, compEjec.castStringTo(7d, Double.class));
        assertNull(compEjec.castStringTo("A", Double.class));
        assertNull(compEjec.castStringTo(null, Double.class));
    }

    @Test
    public void checksTheSyntaxOfAFormula() {
        // A passing formula gives an empty message. Identifiers are reported upper-cased, and
        // SUELDO is rejected where SUELDODIARIO is accepted.
        assertArrayEquals(new Object[]{"Se espera expresión", false}, sintaxis(""));
        assertArrayEquals(new Object[]{"", true}, sintaxis("SI SueldoDiario > 100 ENTONCES SueldoDiario * 7 SINO 0"));
        assertArrayEquals(new Object[]{"Identificador no permitido: SUELDO", false}, sintaxis("Sueldo * 7"));
        assertArrayEquals(new Object[]{"Se espera \")\"", false}, sintaxis("(2 + 3"));
        assertArrayEquals(new Object[]{"Se espera \"ENTONCES\"", false}, sintaxis("SI SueldoDiario > 1 5"));
        assertArrayEquals(new Object[]{"Caracter no permitido: $", false}, sintaxis("2 $ 3"));
        assertArrayEquals(new Object[]{"Sobran elementos al final", false}, sintaxis("2 3"));
    }

    @Test
    public void reportsAnEmptyFormulaABadFirstCharacterAndAnUnclosedQuoteOnAnyCompilador() {
        String[][] casos = {{"$ 3", "Caracter no permitido: $"}, {"Estatus = \"abc", "Se espera \" o ' "}};
        for (String[] caso : casos) {
            assertArrayEquals(caso[0], new Object[]{caso[1], false}, compEjec.generaInstanciaCompilador().sintaxis(caso[0], "", false));
        }
        // An error on the shared Compilador does not carry over: the next empty formula still gets
        // the empty-expression message.
        sintaxis("Sueldo * 7");
        assertArrayEquals(new Object[]{"Se espera expresión", false}, sintaxis(""));
        assertEquals(1.0, compilador.calcula("Estatus = \"\"", valores("ESTATUS", ""), 0d), 0);
    }

    @Test
    public void failsACompileWithoutThrowing() throws Exception {
        // The colon is read into the identifier, so the message names SUELDODIARIO: itself.
        assertArrayEquals(new Object[]{"Identificador no permitido: SUELDODIARIO:", false}, sintaxis("SueldoDiario: 2"));
        // With a one-slot program array for the constant formula, the pass flag comes back false
        // instead of an exception being thrown.
        assertEquals(false, compilador.compila("1", new Reg_Polish[1], "", false)[2]);
        // Reflection replaces the public static IdentStrOrig of the nested Constantes class with
        // an empty array, and MAX(1, 2) must still give 2.0; the change outlives this test.
        Field variablesTexto = Class.forName("com.fendevia.compilador.CompEjec$Constantes").getField("IdentStrOrig");
        variablesTexto.setAccessible(true);
        variablesTexto.set(null, new String[0]);
        assertEquals(2.0, compilador.calcula("MAX(1, 2)", valores(), 0d), 0);
    }

    @Test
    public void givesNullWhenAStepOfTheRunFails() {
        // The key matches these arguments, as the ACUMCNC cases further down show. Here it holds
        // the Integer 55 instead of a Double, and calcula returns null.
        assertNull(compilador.calcula("10 + ACUMCNC(1, 2, 3, 4, \"X\")", valores("ACUMCNC1234X", 55), 0d));
        // Thirteen nested parentheses give fourteen ones, 14.0. In postfix every one is pushed
        // before the first addition, so fourteen values sit on the stack. One more level needs
        // fifteen and makes calcula return null.
        String unos = "1" + String.join("", Collections.nCopies(13, " + (1"));
        String cierres = String.join("", Collections.nCopies(13, ")"));
        assertEquals(14.0, compilador.calcula(unos + cierres, valores(), 0d), 0);
        assertNull(compilador.calcula(unos + " + (1" + cierres + ")", valores(), 0d));
    }

    @Test
    public void compilesAConditionToJumps() {
        Object[] resultado = compilador.compila("SI SueldoDiario > 1 ENTONCES 5 SINO 7", null, "", false);
        Reg_Polish[] programa = (Reg_Polish[]) resultado[0];
        // Row 0 holds each instruction's codigo and row 1 its desp. Instruction 3 follows the
        // comparison and has desp 6, where the SINO value 7 sits. Instruction 5 follows the
        // ENTONCES value 5 and has desp 7, just past the SINO value.
        Integer[][] esperado = {{2, 4, 18, 80, 4, 90, 4, 99, 0}, {0, 0, 0, 6, 0, 7, 0, 0, 0}};
        for (int i = 0; i < esperado[0].length; i++) {
            assertEquals("codigo " + i, esperado[0][i], programa[i].getCodigo());
            if (i != 0) {
                assertEquals("desp " + i, esperado[1][i], programa[i].getDesp());
            }
        }
        // SueldoDiario is addressed by its index in getListaVariablesExtrasNro, the same index
        // calculatesWithValuesByPosition fills.
        assertEquals(Arrays.asList(compEjec.getListaVariablesExtrasNro()).indexOf("SUELDODIARIO"), (int) programa[0].getDesp());
        assertEquals(Arrays.asList(1d, 5d, 7d), Arrays.asList(programa[1].getNro(), programa[4].getNro(), programa[6].getNro()));
        assertEquals(true, resultado[2]);
        assertEquals(Collections.singleton("SUELDODIARIO"), resultado[3]);
    }

    @Test
    public void calculatesWithDataFileVariablesFunctionsAndKeys() {
        HashMap<String, Object> valores = valores("SUELDODIARIO", 300d, "NUMHIJOS", 2d, "ACUMCNC1234X", 55d);
        String formula = "SI SueldoDiario > 100 ENTONCES SueldoDiario * 7 SINO NumHijos";
        // 300 > 100 takes the ENTONCES branch, 300 * 7 = 2100; with 50 the SINO branch gives
        // NumHijos, 2.
        assertEquals(2100.0, compilador.calcula(formula, valores, 0d), 0);
        assertEquals(2.0, compilador.calcula(formula, valores("SUELDODIARIO", 50d, "NUMHIJOS", 2d), 0d), 0);
        assertEquals(30.0, compilador.calcula("PORCENTAJE(200, 15)", valores, 0d), 0);
        assertEquals(7.0, compilador.calcula("MAX(NumHijos, 7)", valores, 0d), 0);
        // The argument 4.9 still finds the value stored under ACUMCNC1234X, 55; with 5 no value is
        // found and the result is 0.0.
        assertEquals(55.0, compilador.calcula("ACUMCNC(1, 2, 3, 4.9, \"X\")", valores, 0d), 0);
        assertEquals(0.0, compilador.calcula("ACUMCNC(1, 2, 3, 5, \"X\")", valores, 0d), 0);
    }

    @Test
    public void calculatesWithValuesByPosition() {
        List<String> variables = Arrays.asList(compEjec.getListaVariablesExtrasNro());
        // The array follows the order of getListaVariablesExtrasNro and stays null except where
        // SUELDODIARIO sits: 300 * 2 = 600.
        Double[] datos = new Double[variables.size()];
        datos[variables.indexOf("SUELDODIARIO")] = 300d;
        assertEquals(600.0, compilador.calcula("SueldoDiario * 2", datos, 0d), 0);
    }

    @Test
    public void calculatesWithAnExtraVariable() {
        HashMap<String, Object> valores = valores("BONO", 10d, "SUELDODIARIO", 300d);
        compEjec.addVariableExtraNro("BONO");
        assertEquals(20.0, compilador.calcula("Bono * 2", valores, 0d), 0);
        // Registering BONO a second time still compiles, and the program runs through calcula's
        // Reg_Polish[] form: 10 * 2 + 300 = 320.
        compEjec.addVariableExtraNro("BONO");
        Object[] resultado = compilador.compila("Bono * 2 + SueldoDiario", null, "", false);
        assertEquals(true, resultado[2]);
        assertEquals(320.0, compilador.calcula((Reg_Polish[]) resultado[0], valores, 0d), 0);
    }

    @Test
    public void reportsInTheLanguageAskedForOrInSpanish() {
        assertEquals("Identifier not allowed: SUELDO",
                new CompEjec("en").generaInstanciaCompilador().sintaxis("Sueldo * 7", "", false)[0]);
        CompEjec frances = new CompEjec("fr");
        // An unsupported language such as fr leaves idioma at es, and the messages stay in
        // Spanish.
        assertEquals("es", frances.idioma);
        assertEquals("Se espera \"FIN\"", frances.generaInstanciaCompilador().sintaxis("INICIO 5", "", false)[0]);
    }

    @Test
    public void readsAndSortsTheDataSource() {
        List<String> claves = new ArrayList<String>(Arrays.asList("V10", "V9", "V1"));
        // Keys sort by their number, V9 before V10, not as plain text.
        CompEjec.ordenaFuenteDatos(claves);
        assertEquals(Arrays.asList("V1", "V9", "V10"), claves);
        assertEquals("SueldoDiario", compEjec.getFuenteDatos().getProperty("V19"));
        assertEquals("N", compEjec.getFuenteDatos().getProperty("SueldoDiario_Tipo"));
        assertEquals("S", compEjec.getFuenteDatos().getProperty("Estatus_Tipo"));
    }

    @Test
    public void appliesALeadingSignToItsOperand() {
        HashMap<String, Object> valores = valores("SUELDODIARIO", 300d);
        // A leading sign applies to its operand alone: -5 + 3 = -2 and -SueldoDiario * 2 = -600.
        assertEquals(-2.0, compilador.calcula("-5 + 3", valores, 0d), 0);
        assertEquals(-600.0, compilador.calcula("-SueldoDiario * 2", valores, 0d), 0);
        assertEquals(-20.0, compilador.calcula("10 * (-2)", valores, 0d), 0);
        assertEquals(5.0, compilador.calcula("+5", valores, 0d), 0);
    }

    @Test
    public void dividesByANegativeNumberButNotByZero() {
        // 10 / -4 = -2.5, while division by zero gives 0.0 rather than infinity or an exception.
        assertEquals(-2.5, compilador.calcula("10 / (0 - 4)", valores(), 0d), 0);
        assertEquals(0.0, compilador.calcula("10 / 0", valores(), 0d), 0);
    }

    @Test
    public void limitsTheProgramAndItsTokensWithoutThrowing() {
        // Fifty ones joined by plus signs give 50.0. One more term exceeds the code limit, and
        // calcula on it gives 0.0.
        String cincuenta = "1" + String.join("", Collections.nCopies(49, "+1"));
        assertEquals(50.0, compilador.calcula(cincuenta, valores(), 0d), 0);
        assertArrayEquals(new Object[]{"Se excede el límite permitido de código", false}, sintaxis(cincuenta + "+1"));
        assertEquals(0.0, compilador.calcula(cincuenta + "+1", valores(), 0d), 0);
        // Twenty-one MAX(1, 1) calls exceed the token limit.
        String funciones = "MAX(1, 1)" + String.join("", Collections.nCopies(20, " + MAX(1, 1)"));
        assertArrayEquals(new Object[]{"Se excede el límite permitido de tokens", false}, sintaxis(funciones));
        String parentesis = String.join("", Collections.nCopies(59, "(")) + "1" + String.join("", Collections.nCopies(59, ")"));
        assertEquals(1.0, compilador.calcula(parentesis, valores(), 0d), 0);
    }

    @Test
    public void limitsTextLiteralsToTwentyFiveCharacters() {
        // limite is exactly 25 letters, and comparing it with itself gives 1.0. Literals of 27 and
        // 30 characters get the code-limit message.
        String limite = "\"ABCDEFGHIJKLMNOPQRSTUVWXY\"";
        assertEquals(1.0, compilador.calcula(limite + " = " + limite, valores(), 0d), 0);
        assertArrayEquals(new Object[]{"Se excede el límite permitido de código", false},
                sintaxis("Estatus = \"ABCDEFGHIJKLMNOPQRSTUVWXYZ0\""));
        assertArrayEquals(new Object[]{"Se excede el límite permitido de código", false},
                sintaxis("Estatus = \"ABCDEFGHIJKLMNOPQRSTUVWXYZABCD\""));
    }

    @Test
    public void comparesTextVariables() {
        String formula = "SI Estatus = \"A\" ENTONCES 1 SINO 2";
        assertEquals(1.0, compilador.calcula(formula, valores("ESTATUS", "A"), 0d), 0);
        assertEquals(2.0, compilador.calcula(formula, valores("ESTATUS", "B"), 0d), 0);
        assertEquals(0.0, compilador.calcula("Estatus = \"A\"", valores("ESTATUS", "B"), 0d), 0);
    }
}
