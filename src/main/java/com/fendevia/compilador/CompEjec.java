/*
 * Turns a formula written as text into a list of postfix instructions and runs that list on a
 * small value stack, returning a number. A Compilador works in three stages that share its fields:
 * obten_Token reads characters through a state table to build tokens, the recursive-descent
 * methods from sentencia down to factor consume those tokens and emit instructions into pol, and
 * ejecuta_Polish replays the instructions one at a time through ejecuta_Codigo. Variable names
 * come from the FuenteDatos_Empleados properties resource and live in static arrays of Constantes,
 * so every instance in the process sees the same lists. The token and instruction buffers belong
 * to the outer CompEjec and are shared by all of its Compilador objects. Values are supplied per
 * call, by position or by name, and error texts come from a per-language properties bundle.
 */
package com.fendevia.compilador;

import com.fendevia.funciones.Casting;
import com.fendevia.funciones.RoundingANumber;
import com.fendevia.funciones.jvFuncionesConvertir;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;


/**
 * Holds what its Compilador objects share: the message bundle, the data-source properties, the
 * lists of extra variable names, and the token and instruction buffers. Build it, call
 * generaInstanciaCompilador, then compile or calculate through that instance. Two Compilador
 * objects from the same CompEjec write to the same buffers, so interleaved calls on them overwrite
 * each other's tokens and instructions.
 */
public class CompEjec {
    
    /**
     * Language suffix of the error bundle in use. It stays "es" when the requested language has no
     * bundle, because initIdioma stores the new value only after that bundle is found.
     */
    public String idioma = "es";
    /**
     * Error texts keyed MensajeErrorCompilador1 to MensajeErrorCompilador21. It is null when even
     * the "es" bundle is missing, and reportaError then falls back to its built-in texts.
     */
    public Properties idiomaMensajeError;
    
    public CompEjec(String idioma){
     initIdioma(idioma);
    }
    
    /**
     * Loads MensajesErrorCompilador_<idioma>, so for "en" the resource is
     * /resources/propiedades/MensajesErrorCompilador_en.properties on the class path. A missing
     * bundle reverts to the default language rather than leaving the messages empty.
     */
    private void initIdioma(String idioma){
      idiomaMensajeError = this.abrirPropiedadBundle("MensajesErrorCompilador_".concat(idioma));
      if (idiomaMensajeError == null)
       initIdiomaDefault();
      else
         this.idioma = idioma;
    }
    
   public CompEjec(){
      initIdiomaDefault();
    }
    
   private void initIdiomaDefault(){
      idiomaMensajeError = this.abrirPropiedadBundle("MensajesErrorCompilador_".concat(this.idioma));
    }
   
   
    public jvFuncionesConvertir.Funciones funciones = new jvFuncionesConvertir.Funciones();
    
    /**
     * Names queued by addVariableExtraNro and addVariableExtraStr. The next compila appends them
     * to the loaded names and then clears them, so each addition counts for one compile.
     * Constructing a Compilador also clears them.
     */
    private List<String> listVariablesExtrasNro = new ArrayList<String>();
    private List<String> listVariablesExtrasStr = new ArrayList<String>();

    /**
     * Read from FuenteDatos_Empleados each time a Compilador is built; getTipoDatoVariable
     * resolves names against it.
     */
    private Properties fuenteDatos;
    /**
     * Map passed to the last calcula that took one. ACUMCNC and the other keyed functions read
     * their results from it during the run; while it is null they give 0.
     */
    private HashMap valoresConceptosGlobales;

    public Properties getFuenteDatos() {
        return fuenteDatos;
    }
    
    
    /**
     * Classifies a data-source name as "N", "S", "F", or "" when the name is not a key at all. A
     * name with a <name>_Tipo entry is typed directly: a <name>_TipoDato of DATOFUNCION or
     * DATOTABLA, in any case, gives "F"; otherwise a _Tipo of N or B gives "N" and any other value
     * gives "S". A missing _TipoDato reads as null, which matches neither word. Example: keys BASE
     * and BASE_Tipo=B give "N".
     */
    private String getTipoDatoVariable(String nombreVariable) {
        String dato = "";
        if (fuenteDatos.containsKey(nombreVariable)) {
            if (fuenteDatos.containsKey(nombreVariable.concat("_Tipo"))) {
                String tipoNodo = fuenteDatos.getProperty(nombreVariable.concat("_TipoDato"));
                // From here on, nombreVariable holds the _Tipo value, not the name.
                nombreVariable = fuenteDatos.getProperty(nombreVariable.concat("_Tipo"));
                if ("DATOFUNCION".equalsIgnoreCase(tipoNodo) || "DATOTABLA".equalsIgnoreCase(tipoNodo)) {
                    dato = "F";
                } else {
                    if (nombreVariable.equalsIgnoreCase("N")) {
                        dato = "N";
                    } else if (nombreVariable.equalsIgnoreCase("B")) {
                        dato = "N";
                    } else {
                        dato = "S";
                    }
                }
            } else {
                // Without a _Tipo entry, the value is taken as another name and resolved the same
                // way. With BASE=SUELDO, SUELDO present as a key and SUELDO_Tipo=N, BASE resolves
                // through SUELDO to "N".
                dato = getTipoDatoVariable(fuenteDatos.getProperty(nombreVariable));
            }
        }
        return dato;
    }
    
    /**
     * Fills the name lists of Constantes from the data source. Only keys of the form V<integer>
     * are used. Each such key's value is typed with getTipoDatoVariable: numeric and text names
     * are kept, while "F" and unknown names are dropped.
     */
    private void cargaVariablesArchivoProperties() {
        try {
            String nombreVariable;
            String campoClave;
            String tipoDato;
            int j;
            List<String> variablesNumericas = new ArrayList<String>();
            List<String> variablesCadena = new ArrayList<String>();

            fuenteDatos = this.abrirPropiedadBundle("FuenteDatos_Empleados");

            // The names follow the iteration order of the Properties key set, which the class does
            // not specify. That order becomes each name's position in e_Dato.
            List<String> keyRecursos = new ArrayList<String>(Arrays.asList(fuenteDatos.keySet().toArray(new String[]{})));
            
            for (j = 0; j < keyRecursos.size(); j++) {
                campoClave = keyRecursos.get(j);
                // Accepts a key of two or more characters that starts with V or v and whose
                // remainder parses as an int. V12 and v3 pass, V alone fails the length test, VX
                // fails the parse, and V-3 passes because "-3" parses.
                if (campoClave.length() > 1 && (campoClave.startsWith("V") | campoClave.startsWith("v")) & castStringToInteger(campoClave.substring(1))) {
                    if (fuenteDatos.containsKey(campoClave)) {
                        nombreVariable = fuenteDatos.getProperty(campoClave);
                        tipoDato = getTipoDatoVariable(nombreVariable);                        
                        if (tipoDato.equalsIgnoreCase("N")) {
                            // Both the key and the upper-cased name are added, one after the
                            // other, so a formula can use either spelling, and each spelling gets
                            // its own position. V12=salario adds V12 and then SALARIO, taking two
                            // slots.
                            variablesNumericas.add(campoClave);
                            variablesNumericas.add(nombreVariable.toUpperCase());
                        } else if (tipoDato.equalsIgnoreCase("S")) {
                            variablesCadena.add(campoClave);
                            variablesCadena.add(nombreVariable.toUpperCase());
                        }
                    }

                }
            }
            // The Orig arrays keep the loaded names. compila rebuilds IdentNro and IdentStr from
            // them plus the extras on every call, so extras do not pile up across compiles.
            Constantes.IdentNro = variablesNumericas.toArray(new String[]{});
            Constantes.IdentNroOrig = variablesNumericas.toArray(new String[]{});

            Constantes.IdentStr = variablesCadena.toArray(new String[]{});
            Constantes.IdentStrOrig=variablesCadena.toArray(new String[]{});

        } catch (Exception e) {
            // A missing FuenteDatos_Empleados makes abrirPropiedadBundle return null, so keySet
            // throws. The message is printed, and the lists keep whatever they held before.
            System.out.println("cargaVariablesArchivoProperties: " + e.getMessage());
        }
    }

    /**
     * Sorts values such as V2 and V10 by the integer after their first character, so V2 comes
     * before V10. A value whose remainder does not parse has its message printed and compares as
     * equal to the other value.
     */
    public static void ordenaFuenteDatos(List lista) {
        Collections.sort(lista, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                try {
                    obj1 = Integer.valueOf(obj1.toString().substring(1));
                    obj2 = Integer.valueOf(obj2.toString().substring(1));
                    if (obj1 instanceof Comparable && obj2 instanceof Comparable) {
                        Comparable prop1 = (Comparable) obj1;
                        Comparable prop2 = (Comparable) obj2;

                        return prop1.compareTo(prop2);
                    }
                    else {
                        if (!obj1.equals(obj2)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
                return 0;
            }
        });

    }


    /**
     * True when the whole text parses as an int, sign included: "12" and "-3" give true, while
     * "1.5", "" and numbers beyond the int range give false. Integer.valueOf does not return null,
     * so the outcome depends on whether it throws.
     */
    public boolean castStringToInteger(String strNumero) {
        try {
            Integer valor = Integer.valueOf(strNumero);
            return valor != null;
        } catch (Exception e) {
            return false;
        }
    }

    public void addVariableExtraNro(String variableExtra) {
        listVariablesExtrasNro.add(variableExtra);
    }

    public void addVariableExtraStr(String variableExtra) {
        listVariablesExtrasStr.add(variableExtra);
    }

    /**
     * Returns the loaded names plus the extras and then empties the extras, so a second call with
     * no new additions returns only the loaded names. compila relies on this to limit extras to
     * one compile.
     */
    public String[] getListaVariablesExtrasNro() {
        List<String> variables = new ArrayList<String>(Arrays.asList(Constantes.IdentNroOrig));
        variables.addAll(listVariablesExtrasNro);
        listVariablesExtrasNro.clear();
        return variables.toArray(new String[]{});
    }

    public String[] getListaVariablesExtrasStr() {
        List<String> variables = new ArrayList<String>(Arrays.asList(Constantes.IdentStrOrig));
        variables.addAll(listVariablesExtrasStr);
        listVariablesExtrasStr.clear();
        return variables.toArray(new String[]{});

    }

    /**
     * Limits, keyword tables and the lexer state table, shared by every CompEjec in the process.
     * The name arrays are static and are rewritten by cargaVariablesArchivoProperties and compila,
     * so a compile through one instance changes what another instance's compile or run sees.
     */
    private static class Constantes {

        public static final Integer Max_Dato = 1500;
        public static final Integer Max_Tabla = 3;
        /**
         * A position from identificadorNro above this offset means an E_Tabla slot rather than an
         * e_Dato entry: slot 0 is coded 10001 and slot 2 is coded 10003.
         */
        public static final Integer Offset_Tabla = 10000;
        
        public static final Integer Max_Aspecto = 100;
        public static final Integer MaxPolish = 100;
        /**
         * End marker. extrae returns it at the end of the text and after a disallowed character,
         * and obten_Token stores it as the last token.
         */
        public static final Character CharFin = '~';
        public static final Integer MaxToken = 120;
        public static final Integer MaxPila = 15;

        // Tabla de transición del analizador léxico (9 estados x 17 columnas)
        public static final Integer[] Datos_Matriz = {21, 21, -8, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21,
            21, 20, 20, -8, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20,
            20, 20, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 17, 18, 18,
            18, 18, 18, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 14, 16,
            15, 15, 15, 15, 4, 4, -4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
            4, 4, 4, 4, 4, 3, 4, -4, 3, 3, 3, 3, 3, 3, 3, 3,
            3, 3, 3, 3, 3, 3, 2, 2, -2, -3, 2, 2, 2, 2, 2, 2,
            2, 2, 2, 2, 2, 2, 2, 1, -1, -1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 0, -1, -2, 5, 6, 7, 8, 9,
            10, 11, 12, 13, -5, -6, -7, 22, 23};

        /**
         * codifica_Token stores a match as its position counted from 1, and sentencia tests those
         * numbers in groups. 1 and 2 open a condition; 3, 4 and 11 introduce the true branch; 5
         * and 6 introduce the other branch; 7 and 8 open a block, and 9 and 10 close it.
         */
        public static final String[] PalRes = {"IF", "SI", "THEN", "ENTONCES", "ELSE", "SINO", "BEGIN", "INICIO", "END", "FIN", "EN"};
        public static final Integer MaxPalRes = PalRes.length;

        /**
         * operador_Logico returns a 0-based index, which codifica_Token folds in pairs: 0 and 1
         * become code 21, 2 and 3 become code 20, and 4 and 5 become code 22. The executor runs 21
         * as AND, 20 as OR, and 22 as NOT of a single operand.
         */
        public static final String[] OperLog = {"AND", "Y", "OR", "O", "NO", "NOT"};
        public static final Integer MaxOperLog = OperLog.length;

        /**
         * Working list of numeric names, rebuilt by each compila as IdentNroOrig plus extras. A
         * name's index is its desp in compiled code and its slot in e_Dato, so the list must not
         * change between compiling a program and running it.
         */
        public static String[] IdentNro = {};
        public static String[] IdentNroOrig = {};
        /**
         * Set by compila from the list lengths; the identifier lookups use it as their loop bound.
         */
        public static Integer MaxIdentNro;

        /**
         * Function names. A name's 0-based index becomes the desp of a code 26 token and selects
         * the case in ejecuta_Codigo. Lookups trim both sides before comparing.
         */
        public static final String[] IdentFunc = {"TABLA", "PLAZO", "APROX", "REDONDEA", "ROUNDINGANUMBER",
            "PORCIENTO", "PORCENTAJE", "MAX", "MIN", "TRUNC",
            "ACUMCNC", "ACUMBASE", "ACUMCNCBASE", "DEDUCCREDITOS",
            "DEDUCAHORROS", " VALORTABLA", "VALORTABLAXY", "?????"
        };
        public static final Integer MaxIdentFunc = IdentFunc.length;
        /**
         * Argument counts in the same order as IdentFunc, 18 entries for 18 names. factor requires
         * a closing parenthesis once this many arguments are read, and each function case in
         * ejecuta_Codigo pulls the same number of values. For example, MAX at index 7 takes 2, and
         * ACUMCNCBASE at index 12 takes 6.
         */
        public static final Integer[] ParamFunc = {1, 2, 3, 2, 3, 1, 2, 2, 2, 1,
            5, 5, 6, 4,
            4, 4, 3,
            0
        };

        public static Integer MaxIdentStr;
        public static String[] IdentStr = {};
        public static String[] IdentStrOrig = {};

        public static final Boolean FlgVis = false;
        public static final Boolean FlgPolish = false;
        public static final Integer LongMaxStr = 25;

        /**
         * Filled from Datos_Matriz by carga_Matriz. Rows are indexed by the lexer state plus 8,
         * and columns by the character class from matriz_Transicion minus 1.
         */
        public static Integer[][] matriz = new Integer[9][17];

        /**
         * Copies the 153 values row by row, 17 per row, so Datos_Matriz[17] becomes matriz[1][0].
         * compila calls it on every compile.
         */
        public static void carga_Matriz() {

            int v;
            v = 0;
            for (int r = 0; r < 9; r++) {
                for (int c = 0; c < 17; c++) {
                    matriz[r][c] = Datos_Matriz[v];
                    v++;
                }
            }
        }

    }

    public Reg_Polish reg_Polish = new Reg_Polish();
    /**
     * Instruction buffer owned by the outer object; each Compilador's pol points at it. Its slots
     * start as null until inicializa_Tokens fills them, so ejecuta_Polish needs a compile to have
     * run on this CompEjec first.
     */
    public Reg_Polish[] arrPol = new Reg_Polish[Constantes.MaxPolish];
    public String anyStr = "";
    /**
     * Token buffer aliased by each Compilador's tk. inicializa_Tokens fills it with fresh records
     * at the start of each compile.
     */
    public Reg_Token[] nodo_Tk = new Reg_Token[Constantes.MaxToken];
    public String str25 = "";
    public String str40 = "";
    public String str60 = "";
    public Character tipoDigito;

    /**
     * Compiles a formula and runs the result. Its fields hold one pass at a time: the lexer
     * position and state, the current token index cTk, the emit index idxPol, the error number
     * and, during a run, the stack and its top. The parser reads the current token from tk[cTk]
     * and calls obten_Token to move on, so each parsing method starts and ends with cTk on a token
     * not yet consumed.
     */
    public class Compilador {

        /**
         * A new compiler empties the pending extras and reloads the names from the data source.
         * Extras must therefore be added after the compiler is built and before compila.
         */
        public Compilador() {
            listVariablesExtrasNro.clear();
            listVariablesExtrasStr.clear();
            CompEjec.this.cargaVariablesArchivoProperties();
        }
        /**
         * Values read by the run. Numeric names take slots 0 to IdentNro.length - 1, and text
         * names follow. Each calcula overload fills it before its run.
         */
        private Object[] e_Dato = new Object[Constantes.Max_Dato];

        /**
         * tk and pol alias the outer buffers, so another Compilador built from the same CompEjec
         * sees, and overwrites, these tokens and instructions.
         */
        private Reg_Token[] tk = nodo_Tk;

        private Reg_Polish[] pol = arrPol;
        private String formula = "";
        private Character chAnt;
        /**
         * Error number, 0 when there is none. The lexer, the parser, the stack and the compile
         * checks all set it. sentencia, expresion, expresion_Simple, operando, factor and cadena
         * each return at once when it is non-zero, so parsing unwinds after the first error.
         */
        private Integer errorNro;
        private Integer estadoAnt;
        /**
         * Lexer state. obten_Token keeps reading while it is 0, keeps extending the token while it
         * is negative, and ends the token when it turns positive. The positive value then chooses
         * the token code in codifica_Token.
         */
        private Integer estado;
        /**
         * Index of the current token in tk, or -1 before the first one. The end marker goes in the
         * slot after the last coded token.
         */
        private Integer cTk;
        private String token = str25;
        /**
         * Index of the last instruction written, or -1 before the first. BNZ and BR record it so
         * their jump targets can be patched later.
         */
        private Integer idxPol;
        private Integer columnaAnt;
        /**
         * Index in formula of the character last read, or -1 before the first. columnaAnt holds
         * the previous value so regresaUn can step back one character.
         */
        private Integer columna;
        private Integer columnaError;
        private Integer posComilla;

        /**
         * Net count of parentheses seen by the lexer: up for each ( and down for each ).
         * reportaError uses a positive count to report an unclosed parenthesis (8) instead of a
         * missing ENTONCES (9).
         */
        private Integer parentesisA;
        private Boolean datoValido;
        private Boolean inCompatibilidad;
        private Boolean idPermitido;
        private Boolean valorBool;
        /**
         * Set when the lexer meets a quote that does not follow a literal. The next obten_Token
         * then reads text up to the closing quote instead of using the state table.
         */
        private Boolean flgStr;
        /**
         * Characters allowed besides letters, digits and whitespace; extrae rejects anything else
         * with error 1. These sets are filled by inicializa_Tokens.
         */
        private Character[] operador;
        private Character[] delimitador;
        private Character[] letra;
        private Character[] digito;

        /**
         * Value stack for the run. ejecuta_Polish replaces each slot with a fresh record before
         * each run.
         */
        private Reg_Polish[] Pila = new Reg_Polish[Constantes.MaxPila];

        /**
         * Work records reused by each step of the run. push copies their fields into a stack slot,
         * so reusing a record right after pushing it does not change the stack.
         */
        private Reg_Polish regA;
        private Reg_Polish regB;
        private Reg_Polish regC;
        private Reg_Polish par1;
        private Reg_Polish par2;
        private Reg_Polish par3;
        private Reg_Polish par4;
        private Reg_Polish par5;
        private Reg_Polish par6;
        private Reg_Polish par7;
        private Reg_Polish par8;
        private Reg_Polish par9;
        /**
         * Index of the top value; 0 means the stack is empty.
         */
        private Integer top;
        private Integer idxEjec;
        /**
         * Type of the value pushed by the last value-producing step: 'N', 'S' or 'B'. calcula
         * reads it to choose between the result's number and its logical flag.
         */
        private Character tipoResult;
        private Float resultado;
        private String descError;
        private Reg_Polish elem_Poli;
        private Character resultPoli;

        /**
         * Names of the variables and functions matched by the last compile, spelled as in the
         * lists; compila returns this set in its result array.
         */
        private Set<String> identificadores;
        private Double dN1;
        private Double dN2;
        private Double dN3;
        private String dS1;
        private String dS2;
        private String dS3;
        private Long ocurrencia;

        /**
         * Up to three table names set by the caller. A match is compiled as a numeric variable
         * with desp 10001 to 10003, and at run time it is worth 1, 2 or 3, its slot number plus
         * one.
         */
        public String[] E_Tabla = new String[Constantes.Max_Tabla];

        private void mensaje(String str60) {
        }

        private void presentaTokens() {
            int i = 0;
            do {
                i++;
            } while (tk[i].getToken().charAt(0) != Constantes.CharFin);
        }

        private void presenta_Polish() {
            int i = 0;
            do {
                i++;
            } while (pol[i].getCodigo() == 0);
        }

        /**
         * Creates fresh records for all MaxToken token slots and all MaxPolish instruction slots,
         * then resets the counters. It must run before the first obten_Token of a compile, and the
         * pol records it creates are what ejecuta_Polish later copies into.
         */
        private void inicializa_Tokens() {
            int i = 0;
            operador = new Character[]{'\'', '"', ' ', ')', '(', '.', ','};

            delimitador = new Character[]{'+', '-', '*', '/', '<', '>', '=', '^'};

            letra = new Character[]{'_', '#', ':'};

            digito = new Character[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

            for (i = 0; i < Constantes.MaxToken; i++) {
                tk[i] = new Reg_Token();
                tk[i].setCodigo(0);
                tk[i].setDesp(0);
                tk[i].setNro(0.000000d);
                tk[i].setStr("");
                tk[i].setToken("");
            }

            for (i = 0; i < Constantes.MaxPolish; i++) {
                pol[i] = new Reg_Polish();
                pol[i].setCodigo(0);
                pol[i].setDesp(0);
                pol[i].setNro(0.000000d);
                pol[i].setStr("");
            }

            columna = -1;
            cTk = -1;
            flgStr = false;
            errorNro = 0;
            idxPol = -1;
        }

        private void setErrorNro(Integer num) {
            errorNro = num;
        }

        /**
         * Steps the state table with the column chosen for ch. It is only called while estado is
         * between -8 and 0, so adding 8 selects rows 0 to 8; estadoAnt keeps that row index.
         */
        private void matriz_Transicion(Character ch) {

            int col = 0;

            // Letters, '_' and ':' share column 2, digits use column 3, and blanks column 1. The
            // columns run from 1 to 17, matching the 17 matrix columns.
            switch (ch) {
                case ' ': {
                    col = 1;
                    break;
                }
                case '_':
                case ':': {
                    col = 2;
                    break;
                }
                case '.': {
                    col = 4;
                    break;
                }
                case '"':
                case '\'': {
                    col = 5;
                    // A quote starts a literal unless the current token is already a literal (code
                    // 19). Because of this, the closing quote after the text is read as a plain
                    // quote token.
                    if (cTk == -1) {
                        flgStr = true;
                    } else if (tk[cTk].getCodigo() != 19) {
                        flgStr = true;
                    }
                    break;
                }
                case '(': {
                    col = 6;
                    parentesisA++;
                    break;
                }
                case ')': {
                    col = 7;
                    parentesisA--;
                    break;
                }
                case '+': {
                    col = 8;
                    break;
                }
                case '-': {
                    col = 9;
                    break;
                }
                case '*': {
                    col = 10;
                    break;
                }
                case '/': {
                    col = 11;
                    break;
                }
                case '=': {
                    col = 12;
                    break;
                }
                case '<': {
                    col = 13;
                    break;
                }
                case '>': {
                    col = 14;
                    break;
                }
                case '#': {
                    col = 15;
                    break;
                }
                case ',': {
                    col = 16;
                    break;
                }
                case '^': {
                    col = 17;
                    break;
                }
                // Any other character that reaches here, such as the end marker, leaves col at 0,
                // and the lookup at col - 1 then throws ArrayIndexOutOfBoundsException.
                default: {
                    if (Character.isLetter(ch)) {
                        col = 2;
                    } else if (Character.isDigit(ch)) {
                        col = 3;
                    } else if (Character.isWhitespace(ch)) {
                        col = 1;
                    }
                    break;
                }
            }

            estado = Math.abs(estado + 8);
            estadoAnt = estado;
            estado = Constantes.matriz[estado][col - 1];
        }

        /**
         * Reads the next character of formula and advances columna. It returns the character after
         * funciones.Upcase, or the end marker in two cases: at the end of the text, and when the
         * character is not allowed. In the second case errorNro is 1, and columnaError holds the
         * first index of that character in formula.
         */
        private Character extrae() {

            Character marca = Constantes.CharFin;
            Character ch;
            columnaAnt = columna;

            columna = columna + 1;

            if (columna <= formula.length() - 1) {
                ch = formula.charAt(columna);
            } else {
                // Past the end, the sentinel ’ is used, and a ch equal to it makes extrae return
                // the end marker with no error.
                ch = '\u2019';
            }

            if (ch != '\u2019') {
                ch = funciones.Upcase(ch);
                if (!(in(ch, operador) | in(ch, delimitador) | in(ch, letra) | Character.isDigit(ch) | Character.isLetter(ch) | Character.isWhitespace(ch))) {
                    columnaError = formula.indexOf(ch);
                    setErrorNro(1);
                } else if (ch == null) {
                    errorNro = 1;
                } else {
                    marca = ch;
                }
            }
            return marca;
        }

        /**
         * Linear membership test; the overload below does the same for integer codes.
         */
        private boolean in(char ch, Character[] valores) {
            boolean band = false;

            for (int i = 0; i < valores.length; i++) {
                if (ch == valores[i]) {
                    band = true;
                    break;
                }
            }
            return band;
        }

        private boolean in(int val, Integer[] valores) {
            boolean band = false;

            for (int i = 0; i < valores.length; i++) {
                if (val == valores[i]) {
                    band = true;
                    break;
                }
            }
            return band;
        }

        /**
         * Steps back one character only. columnaAnt holds just the last position, so two calls in
         * a row return to the same place.
         */
        private void regresaUn() {
            columna = columnaAnt;
        }

        /**
         * Returns the word's position in PalRes counted from 1, or -1 when absent. Because i is
         * incremented after the match, THEN, the third entry, gives 3.
         */
        private Integer palabra_Reservada(String token) {
            int i = 0;
            boolean sw = false;

            do {

                if (funciones.Trim(Constantes.PalRes[i]).equalsIgnoreCase(funciones.Trim(token))) {
                    sw = true;
                }
                i++;
            } while (!sw & (i != Constantes.MaxPalRes));

            if (sw) {
                return i;
            } else {
                return -1;
            }
        }

        /**
         * Returns the position in IdentStr counted from 0, or -1, and records the name. An empty
         * IdentStr gives -1. Names are kept in a Set, so repeated lookups add nothing.
         */
        private Integer identificadorStr(String token) {
            int i = 0;
            boolean sw = false;
            while (!sw & (i != Constantes.MaxIdentStr)) {
                if (funciones.Trim(Constantes.IdentStr[i]).equalsIgnoreCase(funciones.Trim(token))) {
                    // Stores the list's spelling rather than the token's, so callers see the name
                    // as it was loaded.
                    identificadores.add(Constantes.IdentStr[i]);
                    sw = true;
                }
                i++;
            }

            if (sw) {
                // i was advanced past the match, hence the minus one.
                return i - 1;
            } else {
                return -1;
            }
        }

        /**
         * The position found in IdentNro is also the e_Dato position filled by calcula, since
         * IdentNro comes first there. As with strings, an empty IdentNro finds nothing.
         */
        private Integer identificadorNro(String token) {

            int nro = -1;
            int i = 0;
            boolean sw = false;
            token = funciones.Trim(token);

            while (!sw & (i != Constantes.MaxIdentNro)) {
                sw = funciones.Trim(token).equalsIgnoreCase(funciones.Trim(Constantes.IdentNro[i]));
                i++;
            }

            if (sw) {
                // Undoes the increment made after the match, so i becomes the 0-based position.
                i--;
                identificadores.add(Constantes.IdentNro[i]);
            } else {
                // Not a numeric name, so the E_Tabla names are searched, skipping empty slots.
                // Table names are not added to identificadores.
                i = 0;
                sw = false;
                do {
                    if (E_Tabla[i] != null) {
                        if (funciones.Trim(E_Tabla[i]).equalsIgnoreCase(funciones.Trim(token))) {
                            sw = true;
                        }
                    }
                    i++;
                } while (!sw & (i != Constantes.Max_Tabla));
                if (sw) {
                    // i is already one past the matching slot, so slot 0 becomes 10001.
                    i = i + Constantes.Offset_Tabla;
                }
            }
            if (sw) {
                nro = i;
            }

            return nro;
        }

        /**
         * Returns the 0-based index in IdentFunc, or -1, and records the matched name.
         */
        private Integer identificadorFunc(String token) {

            int nro = -1;
            int i = 0;

            token = funciones.Trim(token);
            boolean sw = false;

            do {
                sw = funciones.Trim(token).equalsIgnoreCase(funciones.Trim(Constantes.IdentFunc[i]));
                i++;
            } while (!sw & (i != Constantes.MaxIdentFunc));

            if (sw) {
                nro = i - 1;
                identificadores.add(Constantes.IdentFunc[nro]);
            }

            return nro;
        }

        private Long identificadorConc(String token) {

            int code = 0;
            long nro = -1;
            boolean validaIn = false;
            token = funciones.Trim(token);

            this.ocurrencia = 0L;
            if (!token.isEmpty()) {
                validaIn = in(token.charAt(0), new Character[]{'N', 'D', 'A'});
            }

            if (validaIn) {
                String buf = "";
                if (funciones.Pos("#", token) != 0) {

                    buf = funciones.Copy(token, 2, funciones.Pos("#", token) - 2);

                    String buf2 = funciones.Copy(token, funciones.Pos("#", token) + 1, token.length() - funciones.Pos("#", token));

                    ArrayList<Object> valores = funciones.Val(buf2, nro, code);
                    nro = (long) valores.get(0);
                    code = (int) valores.get(1);

                    if (nro <= 0) {
                        buf = "";
                    } else {
                        this.ocurrencia = nro;
                    }

                } else {
                    buf = funciones.Copy(token, 2, token.length() - 1);
                }
                ArrayList<Object> valores = funciones.Val(buf, nro, code);
                nro = (long) valores.get(0);
                code = (int) valores.get(1);
            }
            return nro;
        }

        private Integer operador_Logico(String token) {
            int i = 0;
            boolean sw = false;
            do {
                // Compared with equals, unlike the other lookups, which ignore case. The token
                // must therefore match AND, Y, OR, O, NO or NOT exactly as it comes out of extrae.
                if (funciones.Trim(Constantes.OperLog[i]).equals(funciones.Trim(token))) {
                    sw = true;
                }
                i++;
            } while (!sw & (i != Constantes.MaxOperLog));
            if (sw) {
                return i - 1;
            } else {
                return -1;
            }
        }

        /**
         * Writes the text just read into the next token slot, with a code, desp and value chosen
         * by the lexer state. The parser and the executor compare against these same code numbers.
         */
        private void codifica_Token(String token) {
            Integer code = 0;
            Integer desp;
            Double nro = 0d;
            Integer codigo;

            idPermitido = true;

            // The last slot is kept for the end marker that obten_Token appends.
            if (cTk < Constantes.MaxToken - 2) {
                cTk++;
            } else {
                // On overflow, cTk stays where it is and the current slot is overwritten; error 19
                // then stops the parse.
                setErrorNro(19);
            }
            ArrayList<Object> valores;
            tk[cTk].setToken(token);
            tk[cTk].setNro(0.000000d);
            tk[cTk].setStr("");
            desp = 0;
            codigo = 0;

            switch (estado) {

                case 1:
                case 21: {

                    Integer resultado;
                    // Words are tried in a fixed order: reserved words, numeric names, text names,
                    // functions, then logical operators, and the first match wins. A loaded
                    // variable named Y or O is therefore read as a variable and hides the
                    // operator, a name in both variable lists is numeric, and SI is always the
                    // reserved word.
                    resultado = palabra_Reservada(token);
                    if (resultado > -1) {
                        codigo = 1;
                        desp = resultado;

                    } else if ((resultado = identificadorNro(token)) > -1) {
                        codigo = 2;
                        desp = resultado;
                    } else if (identificadorStr(token) > -1) {
                        codigo = 3;
                        desp = identificadorStr(token);
                    } else if (identificadorFunc(token) > -1) {
                        codigo = 26;
                        desp = identificadorFunc(token);
                    } else if (operador_Logico(token) > -1) {

                        switch (operador_Logico(token)) {
                            case 0:
                            case 1: {
                                codigo = 21;
                                break;
                            }
                            case 2:
                            case 3: {
                                codigo = 20;
                                break;
                            }
                            case 4:
                            case 5: {
                                codigo = 22;
                                break;
                            }
                        }
                        desp = 0;
                    } else {
                        codigo = 0;
                        desp = 0;
                        setErrorNro(2);
                        idPermitido = false;
                        tk[cTk].setToken(token);
                        if (Constantes.FlgVis) {
                            mensaje("Identificador abortado");
                        }
                    }
                    break;
                }
                // Number literal. funciones.Val turns the trimmed text into the value stored in
                // nro; the second item it returns is kept in code and not used further.
                case 4:
                case 2: {
                    codigo = 4;
                    String buf;
                    buf = funciones.Trim(token);
                    valores = funciones.Val(buf, nro, code);
                    nro = (double) valores.get(0);
                    code = (int) valores.get(1);
                    tk[cTk].setNro(nro);
                    break;
                }
                // Text literal. The text goes into both token and str, and the executor pushes
                // str.
                case 19: {
                    codigo = 19;
                    desp = 0;
                    tk[cTk].setToken(token);
                    tk[cTk].setStr(token);
                    break;
                }
                // States 22 and 23 are recoded as 25 and 27. operando treats 27 like * and /, and
                // the executor computes it with funciones.Eleva.
                case 22: {
                    codigo = 25;
                    break;
                }
                case 23: {
                    codigo = 27;
                    break;
                }
                // Any other state from 5 to 28 becomes the code itself, so these states and the
                // parser's operator codes must stay equal. 7 and 8 are the parentheses, 9 and 10
                // are plus and minus, 11 and 12 are times and divide, and 13 to 18 are the
                // comparisons.
                default: {
                    if ((estado >= 5) & (estado <= 28)) {
                        codigo = estado;
                    }
                    break;
                }
            }
            tk[cTk].setCodigo(codigo);
            tk[cTk].setDesp(desp);
        }

        /**
         * Reads the next token into tk[cTk + 1] and leaves cTk on it. There are three paths: the
         * state-table loop for ordinary tokens, a literal reader when flgStr is set, and the end
         * marker, which is stored directly in the next slot without codifica_Token.
         */
        private void obten_Token() {

            char ch = 0;

            token = "";
            estado = 0;

            // Whitespace is not fed to the state table here, so blanks before a token are skipped.
            if (!flgStr) {

                do {

                    ch = extrae();

                    if ((ch != Constantes.CharFin & !Character.isWhitespace(ch))) {
                        matriz_Transicion(ch);
                    }

                } while (estado == 0 & ch != Constantes.CharFin);

            } else {
                // After an opening quote, the next character is taken as is, with state 6. The
                // literal branch below handles it when the previous token began with a quote.
                ch = extrae();
                estado = 6;
            }

            boolean validaIn = false;
            // True when the previous token's text starts with a quote, as it does right after the
            // opening quote.
            if (cTk > -1 && !tk[cTk].getToken().isEmpty()) {
                validaIn = in(tk[cTk].getToken().charAt(0), new Character[]{'"', '\''});
            }
            if (ch == Constantes.CharFin) {

                token = String.valueOf(Constantes.CharFin);
                cTk = cTk + 1;
                tk[cTk].setToken(token);

                tk[cTk].setNro(0.000000d);
                tk[cTk].setStr("");
                tk[cTk].setCodigo(0);
                tk[cTk].setDesp(0);
            } else if (((cTk >= 0) & validaIn) & (flgStr)) {
                token = String.valueOf(ch);

                // Collects up to one character past LongMaxStr (25), so that a longer literal
                // fails with error 13, stopping earlier at a quote or the end marker.
                do {
                    if (!in(ch, new Character[]{'"', '\''})) {
                        ch = extrae();
                        if (!in(ch, new Character[]{'"', '\'', Constantes.CharFin})) {
                            token = token.concat(String.valueOf(ch));
                        }
                    }
                } while (!in(ch, new Character[]{'"', '\'', Constantes.CharFin}) & token.length() <= Constantes.LongMaxStr);
                // Text longer than LongMaxStr gives error 13. Otherwise the lexer backs up one
                // character so the closing quote is read as the next token. A token that starts
                // with a quote means the literal was empty, as in '', and it becomes the empty
                // text.
                if (token.length() > Constantes.LongMaxStr) {
                    setErrorNro(13);
                } else {
                    regresaUn();

                    if (in(token.charAt(0), new Character[]{'"', '\''})) {
                        token = "";
                    }

                    estado = 19;

                }
                flgStr = false;

            } else {


                // Ordinary token. A positive state means this one character already forms the
                // token; a negative state appends the character and reads on.
                do {
                    if (estado > 0) {
                        token = token.concat(String.valueOf(ch));
                    } else if (estado < 0) {
                        token = token.concat(String.valueOf(ch));
                        // A disallowed character ends the token at once; extrae has already set
                        // the error.
                        ch = extrae();
                        if (errorNro != 0) {
                            return;
                        }

                        matriz_Transicion(ch);
                        // States 14 to 17 also take the character just read into the token. Any
                        // other positive state puts that character back with regresaUn so it
                        // starts the next token. While the state stays negative, the loop appends
                        // the character on its next pass.
                        if ((estado >= 14 & estado <= 17)) {
                            token = token.concat(String.valueOf(ch));
                        } else if (estado > 0) {
                            regresaUn();
                        }
                    }
                } while (estado < 0 & ch != Constantes.CharFin);

            }

            // A literal that reached the end marker is coded too, so cadena finds no closing quote.
            if (ch != Constantes.CharFin | estado == 19) {
                codifica_Token(token);
            }
        }

        /**
         * Turns errorNro into descError. The checks before the switch can replace the number, and
         * later checks win: an unknown word gives 2, an open parenthesis turns 9 into 8, and a
         * type clash gives 11 even over an unknown word.
         */
        private void reportaError() {
            idPermitido = idPermitido == null ? false : idPermitido;
            if (!idPermitido) {
                setErrorNro(2);
            }
            if ((parentesisA > 0 & errorNro == 9)) {
                setErrorNro(8);
            }

            if (inCompatibilidad) {
                setErrorNro(11);
            }

            if (!datoValido) {
                setErrorNro(18);
            }

            switch (errorNro) {

                case 1: {
                    // With no bundle, the built-in text uses columna. With a bundle, the message
                    // prefers columnaError, the first index of the rejected character.
                    if (idiomaMensajeError == null) {
                        descError = "Caracter no permitido: " + formula.charAt(columna);
                    } else {
                        // A key missing from the bundle reads as null; the cases that append text
                        // then render it as "null".
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador1") + " " + formula.charAt(columnaError > -1 ? columnaError : columna);
                    }
                    break;
                }
                case 2: {
                    if (idiomaMensajeError == null) {
                        descError = "Identificador no permitido: " + token;
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador2") + " " + token;
                    }
                    break;
                }
                case 3: {
                    if (idiomaMensajeError == null) {
                        descError = "Error en fórmula: " + token;
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador3") + " " + token;
                    }
                    break;
                }
                // Uses the token before the current one, which is the name the = should follow.
                case 4: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera = después de: " + tk[cTk - 1].getToken();
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador4") + " " + tk[cTk - 1].getToken();
                    }
                    break;
                }
                case 5: {
                    if (idiomaMensajeError == null) {
                        descError = "Error en expresión";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador5");
                    }
                    break;
                }
                case 6: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera letra o palabra";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador6");
                    }
                    break;
                }
                case 7: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera \" o ' ";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador7") + '\'' + " ";
                    }
                    break;
                }
                case 8: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera \")\"";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador8");
                    }
                    break;
                }
                case 9: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera \"ENTONCES\"";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador9");
                    }
                    break;
                }
                case 10: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera \"FIN\"";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador10");
                    }
                    break;
                }
                case 11: {
                    if (idiomaMensajeError == null) {
                        descError = "Tipos no compatibles";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador11");
                    }
                    break;
                }
                case 12: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera expresión lógica";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador12");
                    }
                    break;
                }
                case 13: {
                    if (idiomaMensajeError == null) {
                        descError = "Se excede el límite permitido de código";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador13");
                    }
                    break;
                }
                case 14: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera expresión";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador14");
                    }
                    break;
                }
                case 15: {
                    if (idiomaMensajeError == null) {
                        descError = "Overflow en la pila de ejecución";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador15");
                    }
                    break;
                }
                case 16: {
                    if (idiomaMensajeError == null) {
                        descError = "Underflow en la pila de ejecución";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador16");
                    }
                    break;
                }
                case 17: {
                    if (idiomaMensajeError == null) {
                        descError = "Sobran elementos al final";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador17");
                    }
                    break;
                }
                case 18: {
                    if (idiomaMensajeError == null) {
                        descError = "Dato no permitido en la fórmula";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador18");
                    }
                    break;
                }
                case 19: {
                    if (idiomaMensajeError == null) {
                        descError = "Se excede el límite permitido de tokens";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador19");
                    }
                    break;
                }
                case 20: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera \"(\"";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador20");
                    }
                    break;
                }
                case 21: {
                    if (idiomaMensajeError == null) {
                        descError = "Se espera \"(,\"";
                    } else {
                        descError = idiomaMensajeError.getProperty("MensajeErrorCompilador21");
                    }
                    break;
                }
            }
        }

        /**
         * idxPol starts at -1, so the first instruction goes to slot 0. Error 13 marks more than
         * MaxPolish instructions; idxPol then stays on the last slot.
         */
        private void incrementaPol() {
            if (idxPol < Constantes.MaxPolish - 1) {
                idxPol++;
            } else {
                setErrorNro(13);
            }
        }

        /**
         * Emits the current token unchanged as the next instruction.
         */
        private void polish() {
            incrementaPol();
            pol[idxPol].setCodigo(tk[cTk].getCodigo());
            pol[idxPol].setDesp(tk[cTk].getDesp());
            pol[idxPol].setNro(tk[cTk].getNro());
            pol[idxPol].setStr(tk[cTk].getStr());
        }

        /**
         * Copies the current token into p, creating p when null, so an operator can be emitted
         * after its right operand: callers save the operator here, parse the operand, then pass
         * the record to bajaPol. It also resets the field token to the current text.
         */
        private Reg_Polish respPol(Reg_Polish p) {
            if (p == null) {
                p = new Reg_Polish();
            }
            token = tk[cTk].getToken();
            p.setCodigo(tk[cTk].getCodigo());
            p.setDesp(tk[cTk].getDesp());
            p.setNro(tk[cTk].getNro());
            p.setStr(tk[cTk].getStr());
            return p;

        }

        /**
         * Emits a saved record as the next instruction. This is where an infix operator lands in
         * postfix order, so A + B becomes A, B, +.
         */
        private void bajaPol(Reg_Polish p) {
            incrementaPol();
            pol[idxPol].setCodigo(p.getCodigo());
            pol[idxPol].setDesp(p.getDesp());
            pol[idxPol].setNro(p.getNro());
            pol[idxPol].setStr(p.getStr());
        }

        /**
         * Emits a generated instruction, such as the 0 of a leading sign, BNZ, BR or FIN. The
         * token text is not stored.
         */
        private void cargaPol(Integer codigo, Integer desp, String token) {
            incrementaPol();
            pol[idxPol].setCodigo(codigo);
            pol[idxPol].setDesp(desp);
            pol[idxPol].setNro(0.000000d);
            pol[idxPol].setStr("");
        }

        /**
         * Returns the shared type when both types are the same one of N, S or B. Otherwise it
         * records the clash, sets error 11 only if no earlier error exists, and still returns ch1
         * so the callers can unwind.
         */
        private Character compatible(char ch1, char ch2) {
            if (Constantes.FlgVis) {
                mensaje("Compatible ->" + ch1 + " = " + ch2 + "<-");
            }

            if ((ch1 == ch2) & (in(ch1, new Character[]{'N', 'S', 'B'}))) {
                return ch1;
            }

            inCompatibilidad = true;
            if (errorNro == 0) {
                setErrorNro(11);
            }
            if (Constantes.FlgVis) {
                mensaje("-> Tipos Incompatibles : " + tk[cTk].getToken() + " ch1 " + ch1 + " ch2 " + ch2);
            }

            return ch1;
        }

        /**
         * Parses a quoted literal that starts at an opening quote token (code 6). It emits the
         * literal and expects the closing quote, giving error 7 if that is absent; any other token
         * after the opening quote gives error 6. The type it returns is S.
         */
        private Character cadena() {

            if (Constantes.FlgVis) {
                mensaje("cadena : " + tk[cTk].getToken());
            }

            if (errorNro != 0) {
                return ' ';
            }

            if (tk[cTk].getCodigo() == 6) {

                obten_Token();

                if (tk[cTk].getCodigo() == 19) {

                    polish();
                    obten_Token();

                    if (tk[cTk].getCodigo() == 6) {
                        obten_Token();
                    } else {
                        setErrorNro(7);
                    }

                } else if (tk[cTk].getCodigo() == 6) {
                    // A quote right after the opening quote. The slot becomes an empty literal and
                    // is emitted, a quote token is written into the next slot, and obten_Token
                    // then reads on from there.
                    tk[cTk].setCodigo(19);
                    tk[cTk].setDesp(0);
                    tk[cTk].setStr("");
                    tk[cTk].setNro(0.000000d);
                    polish();

                    cTk = cTk + 1;
                    tk[cTk].setCodigo(6);
                    tk[cTk].setDesp(0);
                    tk[cTk].setStr("");
                    tk[cTk].setNro(0.000000d);

                    obten_Token();
                } else {
                    setErrorNro(6);
                }
            }

            if (Constantes.FlgVis) {
                mensaje("Sali de Cadena : " + tk[cTk].getToken());
            }
            return 'S';
        }

        /**
         * Parses one operand and returns its type. Names and numbers are emitted at once; a
         * parenthesis parses a whole expresion and requires the closing one (error 8); NOT wraps
         * an expresion; a function parses its arguments before the function itself is emitted. Any
         * other token gives error 5.
         */
        private Character factor() {
            Reg_Polish[] bkPol = new Reg_Polish[2];
            char result = ' ';

            if (Constantes.FlgVis) {
                mensaje("Factor : " + tk[cTk].getToken());
            }
            if (errorNro != 0) {
                return result;
            }

            switch (tk[cTk].getCodigo()) {

                case 2:
                case 51:
                case 52: {
                    polish();
                    obten_Token();
                    result = 'N';
                    break;
                }
                case 3:
                case 53: {
                    polish();
                    result = 'S';
                    obten_Token();
                    break;
                }
                case 4: {
                    polish();
                    result = 'N';
                    obten_Token();
                    break;
                }
                case 6: {

                    result = cadena();
                    break;
                }
                case 7: {

                    obten_Token();
                    result = expresion();

                    if (tk[cTk].getCodigo() == 8) {

                        obten_Token();

                    } else {
                        setErrorNro(8);
                    }
                    break;
                }
                // NOT is saved, the whole expression after it is parsed, and then NOT is emitted,
                // so NOT A > 1 negates the comparison rather than A alone.
                case 22: {

                    bkPol[0] = respPol(bkPol[0]);
                    obten_Token();
                    result = expresion();
                    bajaPol(bkPol[0]);

                    break;
                }
                // A function needs ( next (error 20 otherwise) and then as many arguments as
                // ParamFunc lists for its desp. The arguments are emitted in order before the
                // function, so MAX(A, 3) becomes A, 3, MAX.
                case 26: {
                                        
                    bkPol[0] = respPol(bkPol[0]);
                    result = 'N';
                    Integer parametros = Constantes.ParamFunc[tk[cTk].getDesp()];
                    obten_Token();

                    if (tk[cTk].getCodigo() == 7) {

                        boolean ok = false;

                        Integer cp = 0;
                        // Each pass consumes one token before reading an argument: the ( on the
                        // first pass, and after that whichever token ended the previous argument.
                        // From the last expected argument on, a ) must follow, or error 8 is set.
                        // The loop also stops on any error.
                        do {
                            cp++;
                            obten_Token();
                            result = expresion();
                            if (cp >= parametros) {
                                if (tk[cTk].getCodigo() == 8) {
                                    ok = true;
                                    obten_Token();
                                } else {
                                    setErrorNro(8);
                                }
                            }

                        } while (!(ok | (cp == 9) | errorNro != 0));

                    } else {
                        setErrorNro(20);
                    }

                    // A function's type is N whatever the types of its arguments.
                    result = 'N';
                    bajaPol(bkPol[0]);
                    break;
                }
                default: {
                    setErrorNro(5);
                    break;
                }
            }

            if (Constantes.FlgVis) {
                mensaje("Salí de Factor  : " + tk[cTk].getToken());
            }
            return result;
        }

        /**
         * Parses factors joined by codes 11, 12, 21 and 27, which the executor runs as *, /, AND
         * and power, so AND binds as tightly as *. Each operator is emitted after its right
         * factor.
         */
        private Character operando() {
            Reg_Polish[] bkPol = new Reg_Polish[2];
            char ch1;
            char ch2 = ' ';

            if (Constantes.FlgVis) {
                mensaje("Operando : " + tk[cTk].getToken());
            }
            if (errorNro != 0) {
                return ' ';
            }

            ch1 = factor();

            while ((tk[cTk].getCodigo() == 11 | tk[cTk].getCodigo() == 12 | tk[cTk].getCodigo() == 21 | tk[cTk].getCodigo() == 27)) {
                bkPol[0] = respPol(bkPol[0]);
                obten_Token();
                ch2 = factor();
                bajaPol(bkPol[0]);
            }

            if (Constantes.FlgVis) {
                mensaje("Salí de Operando : " + tk[cTk].getToken());
            }
            if (ch2 != ' ') {
                return compatible(ch1, ch2);
            } else {
                return ch1;
            }
        }

        /**
         * Parses operandos joined by codes 9, 10 and 20, which the executor runs as +, - and OR,
         * so OR binds like +.
         */
        private Character expresion_Simple() {
            Reg_Polish[] bkPol = new Reg_Polish[2];
            char ch1, ch2 = ' ';

            if (Constantes.FlgVis) {
                mensaje("Expresion Simple  : " + tk[cTk].getToken());
            }
            if (errorNro != 0) {
                return ' ';
            }

            // A leading sign is emitted as 0, then its operand, then the sign, so "-5" runs as
            // 0 - 5.
            if (tk[cTk].getCodigo() == 9 | tk[cTk].getCodigo() == 10) {
                bkPol[1] = respPol(bkPol[1]);
                cargaPol(4, 0, "0");
                obten_Token();
            }

            ch1 = operando();
            // The sign is emitted after the first operando only, so -A * B becomes 0, A, B, *, -,
            // which is 0 - (A * B).
            if (bkPol[1] != null) {
                bajaPol(bkPol[1]);
            }

            while ((tk[cTk].getCodigo() == 9 | tk[cTk].getCodigo() == 10 | tk[cTk].getCodigo() == 20)) {
                bkPol[0] = respPol(bkPol[0]);
                obten_Token();
                ch2 = operando();
                bajaPol(bkPol[0]);
            }

            if (Constantes.FlgVis) {
                mensaje("Salí de Expresion  Simple : " + tk[cTk].getToken());
            }
            if (ch2 != ' ') {
                return compatible(ch1, ch2);
            } else {
                return ch1;
            }
        }

        /**
         * Adds at most one comparison (codes 13 to 18) between two expresion_Simple parts and
         * types the result B. Because AND and OR bind tighter, A > 1 AND B < 2 parses as A > (1
         * AND B) and then stops at the <. Writing (A > 1) AND (B < 2) combines the two
         * comparisons.
         */
        private Character expresion() {
            Reg_Polish[] bkPol = new Reg_Polish[2];
            char ch1;
            char ch2 = ' ';

            if (Constantes.FlgVis) {
                mensaje("Expresion : " + tk[cTk].getToken());
            }
            if (errorNro != 0) {
                return ' ';
            }

            ch1 = expresion_Simple();
            if ((tk[cTk].getCodigo() >= 13 & tk[cTk].getCodigo() <= 18)) {
                bkPol[0] = respPol(bkPol[0]);
                obten_Token();
                ch2 = expresion_Simple();
                bajaPol(bkPol[0]);
            }

            if (Constantes.FlgVis) {
                mensaje("Salí de Expresion : " + tk[cTk].getToken());
            }
            // The type check still runs, but the result is B whatever the operand types, because a
            // comparison yields a logical value.
            if (ch2 != ' ') {
                compatible(ch1, ch2);
                return 'B';
            } else {
                return ch1;
            }
        }

        /**
         * Parses one statement: an expression, a block between reserved words 7 or 8 and 9 or 10,
         * or a condition with its branches. A block holds a single sentencia, so statements are
         * not chained inside it.
         */
        private void sentencia() {

            Integer[] direc = new Integer[2];
            if (Constantes.FlgVis) {
                mensaje("Sentencia : " + tk[cTk].getToken());
            }

            if (errorNro != 0) {
                return;
            }

            // The codes that can start an expression, plus 1 for reserved words; any other code is
            // error 14.
            if (in(tk[cTk].getCodigo(), new Integer[]{1, 9, 10, 7, 2, 3, 4, 19, 51, 52, 53, 26, 6, 22})) {

                if (in(tk[cTk].getCodigo(), new Integer[]{9, 10, 7, 2, 3, 4, 19, 51, 52, 53, 26, 6, 22})) {

                    expresion();

                } else if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{7, 8})) {
                    obten_Token();
                    sentencia();
                    if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{9, 10})) {
                        obten_Token();
                    } else {
                        setErrorNro(10);
                    }
                } else if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{1, 2})) {
                    obten_Token();

                    // The condition must be a comparison or another logical value and must be
                    // followed by reserved word 3, 4 or 11; either failure gives error 9.
                    if (this.expresion() == 'B') {

                        if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{3, 4, 11})) {
                            // BNZ pops the condition and jumps when it is false; its target is
                            // patched once the true branch and the BR after it have been emitted.
                            // For SI A > 1 ENTONCES 5 SINO 7, the program is A, 1, >, BNZ 6, 5, BR
                            // 7, 7, FIN, with BNZ at slot 3 and BR at slot 5.
                            cargaPol(80, 0, "BNZ");
                            direc[0] = idxPol;
                            obten_Token();
                            sentencia();

                            cargaPol(90, 0, "BR");
                            direc[1] = idxPol;
                            // The false path starts right after the BR, at the else branch if
                            // there is one, or else at the next instruction emitted.
                            pol[direc[0]].setDesp(idxPol + 1);

                            if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{5, 6})) {
                                obten_Token();
                                sentencia();
                            }
                            // BR skips the else branch. With no else branch, BNZ and BR both point
                            // at the slot after the BR.
                            pol[direc[1]].setDesp(idxPol + 1);

                        } else {
                            setErrorNro(9);
                        }
                    } else {
                        setErrorNro(9);
                    }
                } else {
                    setErrorNro(14);
                }
            } else {
                setErrorNro(14);
            }
            if (Constantes.FlgVis) {
                mensaje("Sali de Sentencia : " + tk[cTk].getToken());
            }
        }

        private void sentencia2() {
            char ch1 = ' ';
            char ch2;

            Reg_Polish[] bkPol = new Reg_Polish[2];
            Integer[] direc = new Integer[2];

            if (errorNro != 0) {
                return;
            }

            if (in(tk[cTk].getCodigo(), new Integer[]{1, 2, 3})) {

                if (in(tk[cTk].getCodigo(), new Integer[]{2, 3})) {

                    bkPol[0] = respPol(bkPol[0]);

                    if (tk[cTk].getCodigo() == 2) {
                        ch1 = 'N';
                    } else if (tk[cTk].getCodigo() == 3) {
                        ch1 = 'S';
                    }
                    obten_Token();
                    if (tk[cTk].getCodigo() == 13) {
                        obten_Token();
                        ch2 = expresion();
                        compatible(ch1, ch2);
                        bajaPol(bkPol[0]);
                        cargaPol(23, 0, "=");

                    } else {
                        errorNro = 4;
                    }
                } else if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{7, 8})) {
                    obten_Token();
                    sentencia2();
                    if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{9, 10})) {
                        obten_Token();
                    } else {
                        errorNro = 10;
                    }
                } else if ((tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{1, 2}))) {
                    obten_Token();
                    if (expresion() == 'B') {
                        if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{3, 4})) {
                            cargaPol(80, 0, "BNZ");
                            direc[0] = idxPol;
                            obten_Token();
                            sentencia2();
                            cargaPol(90, 0, "BR");
                            direc[1] = idxPol;
                            pol[direc[0]].setDesp(idxPol + 1);                            
                            if (tk[cTk].getCodigo() == 1 & in(tk[cTk].getDesp(), new Integer[]{5, 6})) {
                                obten_Token();
                                sentencia2();
                            }
                            pol[direc[1]].setDesp(idxPol + 1);
                        } else {
                            errorNro = 8;
                        }
                    } else {
                        errorNro = 12;
                    }
                } else {
                    errorNro = 3;
                }
            } else {
                errorNro = 3;
            }
        }

        private void lexico() {
            do {
                obten_Token();
            } while (token.charAt(0) != Constantes.CharFin);
        }

        /**
         * Compiles formulas into a postfix program. mensajeError and compOk are passed by value,
         * so the results come back only in the array: [0] the program, [1] the error text, [2] the
         * success flag, [3] the set of identifier names recognised. If an exception escapes, [2] is
         * false and the other entries stay null.
         */
        public Object[] compila(String formulas, Reg_Polish[] poli, String mensajeError, boolean compOk) {
            Object[] valores = new Object[4];

            try {
                columnaError = -1;
                // Merges the loaded names with the pending extras and empties the extras. The
                // indexes assigned from here on are the ones the run uses, so the lists must stay
                // as they are until the program has run.
                Constantes.IdentNro = CompEjec.this.getListaVariablesExtrasNro();
                Constantes.IdentStr = CompEjec.this.getListaVariablesExtrasStr();
                Constantes.MaxIdentNro = Constantes.IdentNro.length;
                Constantes.MaxIdentStr = Constantes.IdentStr.length;

                // A null or empty array is replaced; any other array is used as given.
                if (poli == null) {
                    poli = new Reg_Polish[Constantes.MaxPolish];
                } else if (poli.length == 0) {
                    poli = new Reg_Polish[Constantes.MaxPolish];
                }

                // Reset per compile, so flags from an earlier formula do not carry into this one.
                identificadores = new HashSet<String>(0);
                idPermitido = true;
                datoValido = true;
                inCompatibilidad = false;
                parentesisA = 0;
                descError = "";
                // The trailing blank makes sure the last token is followed by a separator.
                // Other than a text literal, obten_Token skips codifica_Token when the character
                // it stopped on is the end marker. Without the blank, a token ending at the last
                // character would be read together with the end marker and never coded. A null
                // formula becomes the text "null ".
                formula = formulas + ' ';

                Constantes.carga_Matriz();
                inicializa_Tokens();

                // The parser pulls tokens on demand; this first call puts cTk on the first token.
                this.obten_Token();
                this.sentencia();

                // A complete statement followed by more tokens is error 17. With A a numeric name,
                // SI A > 1 ENTONCES 5 6 stops before the 6.
                if (errorNro == 0 && tk[cTk].getToken().charAt(0) != Constantes.CharFin) {
                    setErrorNro(17);
                }

                // FIN is appended even after an error, at the next slot, or over the last slot
                // when the buffer is full.
                cargaPol(99, 0, "FIN");

                // Copies all MaxPolish slots, so poli must hold at least that many entries. A
                // shorter array throws, and the catch below marks the compile as failed.
                for (int i = 0; i < Constantes.MaxPolish; i++) {
                    poli[i] = new Reg_Polish();
                    poli[i].setCodigo(pol[i].getCodigo());
                    poli[i].setDesp(pol[i].getDesp());
                    poli[i].setNro(pol[i].getNro());
                    poli[i].setStr(pol[i].getStr());
                }

                // compOk depends on errorNro alone; a failed compile still returns the partial
                // program in [0].
                compOk = errorNro == 0;

                if (!compOk) {
                    // The message is built only on failure; on success, [1] is the mensajeError
                    // passed in.
                    this.reportaError();
                    mensajeError = descError;
                }

                if (Constantes.FlgPolish) {
                    this.presenta_Polish();

                }
                valores[0] = poli;
                valores[1] = mensajeError;
                valores[2] = compOk;
                valores[3] = identificadores;

            } catch (Exception e) {
                System.out.println("error compilar");
                valores[2] = false;
            }
            return valores;

        }

        private Double truncar(Double valor, Byte decimales) {
            Double valorF = 0d;
            int code = 0;
            String vs = funciones.Form("0000.00000", valor);
            if (decimales > 0) {
                vs = funciones.Copy(vs, 1, 4) + "\\." + funciones.Copy(vs, 6, decimales.intValue());
            } else {
                vs = funciones.Copy(vs, 1, 4);
            }
            ArrayList<Object> valores = funciones.Val(vs, valorF, code);
            valorF = (Double) valores.get(0);
            code = (int) valores.get(1);
            return valorF;
        }

        private Double eleva(Double base, Integer exponente) {
            Double e = 1d;
            for (int i = 0; i < exponente; i++) {
                e *= base;
            }
            return e;
        }

        private Double redondear(Double valor, Byte decimales, Double limite, Integer digito) {

            if (valor < limite) {
                return this.truncar(valor, decimales);
            }
            Double vi = valor * this.eleva(10d, decimales.intValue());

            if (funciones.Form("00", funciones.Frac(vi) * 10d).compareTo(funciones.Form("00", digito.intValue())) >= 0) {

                vi = funciones.Trunc(vi).intValue() + 1.0;
                vi = vi / this.eleva(10d, decimales.intValue());
                return vi;
            } else {
                return this.truncar(valor, decimales);
            }
        }

        private void blancos_ElemPoli() {
            elem_Poli.setCodigo(0);
            elem_Poli.setDesp(0);
            elem_Poli.setStr("");
            elem_Poli.setNro(0.000000d);
            elem_Poli.setLogico(true);
        }

        /**
         * top is raised before writing, so push never fills Pila[0], and top 0 means empty. The
         * stack thus holds MaxPila - 1 values; one more sets error 15 and stops the run.
         */
        private void push(Reg_Polish p) {
            if (top < Constantes.MaxPila - 1) {
                top++;

                Pila[top].setCodigo(p.getCodigo());
                Pila[top].setDesp(p.getDesp());
                Pila[top].setNro(p.getNro());
                Pila[top].setStr(p.getStr());
                Pila[top].setLogico(p.getLogico());

            } else {
                setErrorNro(15);
                tronoEjecuta_Codigo = true;
            }
        }

        /**
         * Copies the top record into p and lowers top. On an empty stack it sets error 16 and
         * returns p unchanged; unlike push, it does not end the run.
         */
        private Reg_Polish pull(Reg_Polish p) {
            if (top > 0) {
                p.setCodigo(Pila[top].getCodigo());
                p.setDesp(Pila[top].getDesp());
                p.setNro(Pila[top].getNro());
                p.setStr(Pila[top].getStr());
                p.setLogico(Pila[top].getLogico());
                top--;
            } else {
                setErrorNro(16);
            }
            return p;
        }

        /**
         * Clears p in place and returns it. Result records are cleared here so nothing from the
         * previous step carries over.
         */
        private Reg_Polish limpia(Reg_Polish p) {

            p.setCodigo(0);
            p.setDesp(0);
            p.setNro(0.000000d);
            p.setStr("");
            p.setLogico(false);
            return p;

        }

        private Double obten_DecimalesX(Double base, Double no) {
            Double ent = base / no;
            ent = ent - funciones.Frac(ent);
            Double dec = base - ent * no;
            return dec;
        }

        private Double redC(Double nro, char tipoDigito) {
            if (regA == null) {
                regA = new Reg_Polish();
            }
            String nroStr = "";
            nro = regA.getNro();
            nro = nro / 10d;
            nroStr = funciones.Form("000.00", nro);

            if ((in(nroStr.charAt(4), this.rangoNumeros(tipoDigito))) & nro >= 6) {
                nro = funciones.Trunc(nro).intValue() + 1d;
            } else {
                nro = (double) funciones.Trunc(nro).intValue();
            }

            nro = nro * 10d;

            return nro;

        }

        private Character[] rangoNumeros(char digito) {
            int num = Character.getNumericValue(digito);
            List<Character> rango = new ArrayList<Character>();
            for (int i = num; i < 10; i++) {
                rango.add((char) num);
            }
            return rango.toArray(new Character[rango.size()]);
        }

        /**
         * Creates the work records on first use; they are kept between steps and between runs.
         */
        private void inicializaVariables() {
            if (regA == null) {
                regA = new Reg_Polish();
            }
            if (regB == null) {
                regB = new Reg_Polish();
            }
            if (regC == null) {
                regC = new Reg_Polish();
            }
            if (par1 == null) {
                par1 = new Reg_Polish();
            }
            if (par2 == null) {
                par2 = new Reg_Polish();
            }
            if (par3 == null) {
                par3 = new Reg_Polish();
            }
            if (par4 == null) {
                par4 = new Reg_Polish();
            }
            if (par5 == null) {
                par5 = new Reg_Polish();
            }
            if (par6 == null) {
                par6 = new Reg_Polish();
            }
            if (par7 == null) {
                par7 = new Reg_Polish();
            }
            if (par8 == null) {
                par8 = new Reg_Polish();
            }
        }
        
        /**
         * Set when a step fails, through an exception, a value castStringTo cannot convert, or a
         * stack overflow. ejecuta_Polish stops when it is set.
         */
        boolean tronoEjecuta_Codigo = false;
        /**
         * Executes the single instruction at idxEjec and moves idxEjec to the next instruction or
         * to a jump target. Operands come off the stack in reverse order: for B - A, A was pushed
         * last and is pulled into regA first, regB gets B, and the result is regB - regA.
         */
        public void ejecuta_Codigo() {
            tronoEjecuta_Codigo = false;
            try {
            inicializaVariables();
            switch (pol[idxEjec].getCodigo()) {

                case 2: {

                    // A desp up to Offset_Tabla is an e_Dato slot, whose value is converted
                    // through castStringTo with Double.class; a null from that conversion fails
                    // the step. The number is stored in the instruction itself before push copies
                    // it.
                    if (pol[idxEjec].getDesp() <= Constantes.Offset_Tabla) {

                        Object res = castStringTo(e_Dato[pol[idxEjec].getDesp()], Double.class);
                        pol[idxEjec].setNro((Double) res);
                        if (res == null) {
                            tronoEjecuta_Codigo = true;
                        }

                    } else {
                        pol[idxEjec].setNro(0.000000d);
                        // A table name is worth its slot number plus one, 1 to 3; any other offset
                        // leaves 0.
                        switch (pol[idxEjec].getDesp() - Constantes.Offset_Tabla) {
                            case 1: {
                                pol[idxEjec].setNro(1.000000d);
                                break;
                            }
                            case 2: {
                                pol[idxEjec].setNro(2.000000d);
                                break;
                            }
                            case 3: {
                                pol[idxEjec].setNro(3.000000d);
                                break;
                            }
                        }
                    }

                    push(pol[idxEjec]);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'N';
                    break;
                }
                case 3: {
                    // calcula stores the text values in e_Dato after all the numeric ones.
                    pol[idxEjec].setStr(String.valueOf(e_Dato[Constantes.IdentNro.length + pol[idxEjec].getDesp()]));
                    push(pol[idxEjec]);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'S';
                    break;
                }
                case 4: {

                    push(pol[idxEjec]);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'N';
                    break;
                }
                case 19: {
                    push(pol[idxEjec]);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'S';
                    break;
                }
                // AND and OR combine the logical flags of the two records pulled. The result is a
                // record with code 25 that carries only a flag.
                case 20:
                case 21: {
                    regA = pull(regA);
                    regB = pull(regB);

                    regC = limpia(regC);
                    regC.setCodigo(25);

                    switch (pol[idxEjec].getCodigo()) {
                        case 20: {
                            regC.setLogico(regA.getLogico() | regB.getLogico());
                            break;
                        }
                        case 21: {
                            regC.setLogico(regA.getLogico() & regB.getLogico());
                            break;
                        }
                    }

                    valorBool = regC.getLogico();
                    push(regC);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'B';
                    break;
                }
                // NOT flips the flag of the single record pulled and pushes it as a code 25
                // record.
                case 22: {
                    regA = pull(regA);

                    regC = limpia(regC);
                    regC.setCodigo(25);
                    regC.setLogico(!regA.getLogico());

                    valorBool = regC.getLogico();
                    push(regC);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'B';
                    break;
                }
                // Pulls the target record first and then the value, and pushes nothing. Only
                // targets with desp 1 to 3 are stored, into dN1 to dN3 or dS1 to dS3.
                case 23: {
                    regA = pull(regA);
                    regB = pull(regB);
                    switch (regA.getCodigo()) {
                        case 2: {
                            regA.setNro(regB.getNro());
                            switch (regA.getDesp()) {
                                case 1: {
                                    dN1 = regA.getNro();
                                    break;
                                }
                                case 2: {
                                    dN2 = regA.getNro();
                                    break;
                                }
                                case 3: {
                                    dN3 = regA.getNro();
                                    break;
                                }
                            }
                            break;
                        }
                        case 3: {
                            switch (regA.getDesp()) {
                                case 1: {
                                    dS1 = regA.getStr();
                                    break;
                                }
                                case 2: {
                                    dS2 = regA.getStr();
                                    break;
                                }
                                case 3: {
                                    dS3 = regA.getStr();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    idxEjec = idxEjec + 1;
                    break;
                }
                // Functions. Each case pulls as many values as ParamFunc lists, last argument
                // first, so par1 is the last argument written and par2 the one before it. The
                // result is a number record (code 4) pushed in their place; desp 17, which has no
                // case, pulls nothing and pushes 0.
                case 26: {


                    regC = limpia(regC);
                    regC.setCodigo(4);
                    regC.setNro(0.000000d);

                    String acumulado;

                    switch (pol[idxEjec].getDesp()) {
                        case 0: {
                            par1 = pull(par1);

                            regC.setNro(par1.getNro());
                            break;
                        }
                        case 1: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            regC.setNro(par1.getNro() + par2.getNro());
                            break;
                        }
                        case 2: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);
                            regC.setNro(par1.getNro() + par2.getNro() + par3.getNro());
                            break;
                        }
                        case 3: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            regC.setNro(par1.getNro() + par2.getNro());
                            break;
                        }
                        case 4: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);
                            // par3, par2 and par1 are the first, second and third arguments, so
                            // RoundingANumber.round receives them in the order written.
                            regC.setNro(RoundingANumber.round(par3.getNro(), par2.getNro(), par1.getNro()));
                            break;
                        }
                        case 5: {
                            par1 = pull(par1);
                            // PORCIENTO(15) gives 0.15.
                            regC.setNro(par1.getNro() / 100);
                            break;
                        }
                        case 6: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            // For PORCENTAJE(200, 15), par1 is 15 and par2 is 200, giving 15 * 2 =
                            // 30.
                            regC.setNro(par1.getNro() * (par2.getNro() / 100));
                            break;
                        }
                        case 7: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            regC.setNro(Math.max(par1.getNro(), par2.getNro()));
                            break;
                        }
                        case 8: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            regC.setNro(Math.min(par1.getNro(), par2.getNro()));
                            break;
                        }
                        case 9: {

                            par1 = pull(par1);

                            regC.setNro(funciones.Trunc(par1.getNro()).doubleValue());
                            break;
                        }
                        case 10: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);
                            par4 = pull(par4);
                            par5 = pull(par5);

                            // The lookup key is the prefix followed by every argument in the order
                            // written. A record with code 4, meaning a number literal or a
                            // computed number, adds its value truncated to an int; any other
                            // record adds its text. ACUMCNC(1, 2, 3, 4.9, 'X') looks up
                            // ACUMCNC1234X.
                            acumulado = "ACUMCNC" + (par5.getCodigo() == 4 ? String.valueOf(par5.getNro().intValue()) : par5.getStr()) + (par4.getCodigo() == 4 ? String.valueOf(par4.getNro().intValue()) : par4.getStr()) + (par3.getCodigo() == 4 ? String.valueOf(par3.getNro().intValue()) : par3.getStr()) + (par2.getCodigo() == 4 ? String.valueOf(par2.getNro().intValue()) : par2.getStr()) + ((par1.getCodigo() == 4) ? String.valueOf(par1.getNro().intValue()) : par1.getStr());

                            Double res = 0.0;
                            // A missing map, a missing key or a null value gives 0. A value that
                            // is not a Double makes the cast throw, and the catch at the end marks
                            // the step failed. The other keyed cases below follow the same rule.
                            if (valoresConceptosGlobales != null && valoresConceptosGlobales.containsKey(acumulado)) {
                                res = (valoresConceptosGlobales.get(acumulado) == null ? 0.0 : (Double) valoresConceptosGlobales.get(acumulado));
                            }

                            regC.setNro(res);
                            break;
                        }
                        case 11: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);
                            par4 = pull(par4);
                            par5 = pull(par5);

                            String acumulado2 = "ACUMBASE" + (par5.getCodigo() == 4 ? String.valueOf(par5.getNro().intValue()) : par5.getStr()) + (par4.getCodigo() == 4 ? String.valueOf(par4.getNro().intValue()) : par4.getStr()) + (par3.getCodigo() == 4 ? String.valueOf(par3.getNro().intValue()) : par3.getStr()) + (par2.getCodigo() == 4 ? String.valueOf(par2.getNro().intValue()) : par2.getStr()) + ((par1.getCodigo() == 4) ? String.valueOf(par1.getNro().intValue()) : par1.getStr());

                            Double res2 = 0.0;
                            if (valoresConceptosGlobales != null && valoresConceptosGlobales.containsKey(acumulado2)) {
                                res2 = (valoresConceptosGlobales.get(acumulado2) == null ? 0.0 : (Double) valoresConceptosGlobales.get(acumulado2));
                            }

                            regC.setNro(res2);
                            break;
                        }
                        case 12: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);
                            par4 = pull(par4);
                            par5 = pull(par5);
                            par6 = pull(par6);

                            String acumulado3 = "ACUMCNCBASE" + (par6.getCodigo() == 4 ? String.valueOf(par6.getNro().intValue()) : par6.getStr()) + (par5.getCodigo() == 4 ? String.valueOf(par5.getNro().intValue()) : par5.getStr()) + (par4.getCodigo() == 4 ? String.valueOf(par4.getNro().intValue()) : par4.getStr()) + (par3.getCodigo() == 4 ? String.valueOf(par3.getNro().intValue()) : par3.getStr()) + (par2.getCodigo() == 4 ? String.valueOf(par2.getNro().intValue()) : par2.getStr()) + ((par1.getCodigo() == 4) ? String.valueOf(par1.getNro().intValue()) : par1.getStr());
                            Double res3 = 0.0;
                            if (valoresConceptosGlobales != null && valoresConceptosGlobales.containsKey(acumulado3)) {
                                res3 = (valoresConceptosGlobales.get(acumulado3) == null ? 0.0 : (Double) valoresConceptosGlobales.get(acumulado3));
                            }

                            regC.setNro(res3);
                            break;
                        }
                        
                        case 13: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);
                            par4 = pull(par4);

                            String deducCredito = "DEDUCCREDITOS" + (par4.getCodigo() == 4 ? String.valueOf(par4.getNro().intValue()) : par4.getStr()) + (par3.getCodigo() == 4 ? String.valueOf(par3.getNro().intValue()) : par3.getStr()) + (par2.getCodigo() == 4 ? String.valueOf(par2.getNro().intValue()) : par2.getStr()) + ((par1.getCodigo() == 4) ? String.valueOf(par1.getNro().intValue()) : par1.getStr());
                            
                            Double res4 = 0.0;
                            if (valoresConceptosGlobales != null && valoresConceptosGlobales.containsKey(deducCredito)) {
                                res4 = (valoresConceptosGlobales.get(deducCredito) == null ? 0.0 : (Double) valoresConceptosGlobales.get(deducCredito));
                            }

                            regC.setNro(res4);
                            break;
                        }

                        case 14: {
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);
                            par4 = pull(par4);

                            String deducAhorros = "DEDUCAHORROS" + (par4.getCodigo() == 4 ? String.valueOf(par4.getNro().intValue()) : par4.getStr()) + (par3.getCodigo() == 4 ? String.valueOf(par3.getNro().intValue()) : par3.getStr()) + (par2.getCodigo() == 4 ? String.valueOf(par2.getNro().intValue()) : par2.getStr()) + ((par1.getCodigo() == 4) ? String.valueOf(par1.getNro().intValue()) : par1.getStr());
                            
                            Double res5 = 0.0;
                            if (valoresConceptosGlobales != null && valoresConceptosGlobales.containsKey(deducAhorros)) {
                                res5 = (valoresConceptosGlobales.get(deducAhorros) == null ? 0.0 : (Double) valoresConceptosGlobales.get(deducAhorros));
                            }

                            regC.setNro(res5);
                            break;
                        }
                        case 15: {
                                                     
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);
                            par4 = pull(par4);

                            String valorTabla = "VALORTABLA" + (par4.getCodigo() == 4 ? String.valueOf(par4.getNro().intValue()) : par4.getStr()) + (par3.getCodigo() == 4 ? String.valueOf(par3.getNro().intValue()) : par3.getStr()) + (par2.getCodigo() == 4 ? String.valueOf(par2.getNro().intValue()) : par2.getStr()) + ((par1.getCodigo() == 4) ? String.valueOf(par1.getNro().intValue()) : par1.getStr());
                            
                            Double res6 = 0.0;
                            if (valoresConceptosGlobales != null && valoresConceptosGlobales.containsKey(valorTabla)) {
                                res6 = (valoresConceptosGlobales.get(valorTabla) == null ? 0.0 : (Double) valoresConceptosGlobales.get(valorTabla));
                            }

                            regC.setNro(res6);
                            break;
                        }
                        case 16: {
                    
                            par1 = pull(par1);
                            par2 = pull(par2);
                            par3 = pull(par3);

                            String valorTablaXY = "VALORTABLAXY" + (par3.getCodigo() == 4 ? String.valueOf(par3.getNro().intValue()) : par3.getStr()) + (par2.getCodigo() == 4 ? String.valueOf(par2.getNro().intValue()) : par2.getStr()) + ((par1.getCodigo() == 4) ? String.valueOf(par1.getNro().intValue()) : par1.getStr());
                            
                            Double res7 = 0.0;
                            if (valoresConceptosGlobales != null && valoresConceptosGlobales.containsKey(valorTablaXY)) {
                                res7 = (valoresConceptosGlobales.get(valorTablaXY) == null ? 0.0 : (Double) valoresConceptosGlobales.get(valorTablaXY));
                            }

                            regC.setNro(res7);
                            break;
                        }
                        
                        default:
                            break;
                    }

                    push(regC);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'N';
                    break;
                }
                // Codes 51 to 53 push an empty record that keeps only its code; 51 and 52 type the
                // result N, and 53 types it S.
                case 51: {
                    regA = limpia(regA);
                    regA.setCodigo(pol[idxEjec].getCodigo());
                    push(regA);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'N';
                    break;
                }
                case 52: {
                    regA = limpia(regA);
                    regA.setCodigo(pol[idxEjec].getCodigo());
                    push(regA);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'N';
                    break;
                }
                case 53: {
                    regA = limpia(regA);
                    regA.setCodigo(pol[idxEjec].getCodigo());
                    push(regA);
                    idxEjec = idxEjec + 1;
                    tipoResult = 'S';
                    break;
                }
                case 80: {
                    // Salto condicional: si la condición es falsa se va a la dirección indicada
                    regA = pull(regA);
                    // After a jump, valorBool is true when the target follows a BR and is not FIN,
                    // meaning an else branch exists, and false otherwise. For SI A > 1 ENTONCES 5
                    // with A = 0, the stack is left empty with type B, so the run returns that
                    // false as 0; with a SINO 7 branch, it returns 7.
                    if (!regA.getLogico()) {
                        idxEjec = pol[idxEjec].getDesp();
                        if ((pol[(idxEjec - 1)].getCodigo() == 90 & pol[idxEjec].getCodigo() != 99)) {
                            valorBool = true;
                        } else {
                            valorBool = false;
                        }
                    } else {
                        idxEjec = idxEjec + 1;
                    }

                    break;
                }
                case 90: {
                    // Salto incondicional
                    idxEjec = pol[idxEjec].getDesp();
                    break;
                }
                // FIN only advances. The run loop then stops at the code 0 after it, or at
                // MaxPolish when FIN sits in the last slot.
                case 99: {
                    idxEjec = idxEjec + 1;
                    break;
                }
                default: {
                    // Arithmetic. The result is a number record (code 4), and tipoResult becomes
                    // N.
                    if ((pol[idxEjec].getCodigo() >= 9 & pol[idxEjec].getCodigo() <= 12) | pol[idxEjec].getCodigo() == 27) {
                        regA = pull(regA);
                        regB = pull(regB);

                        regC = limpia(regC);
                        regC.setCodigo(4);
                        switch (pol[idxEjec].getCodigo()) {
                            case 9: {
                                // Plus also joins the texts, so a result holds both the sum of the
                                // numbers and the joined text, and calcula reads the number.
                                regC.setNro(regB.getNro() + regA.getNro());
                                regC.setStr(regB.getStr() + regA.getStr());
                                break;
                            }
                            case 10: {
                                regC.setNro(regB.getNro() - regA.getNro());
                                break;
                            }
                            case 11: {
                                regC.setNro(regB.getNro() * regA.getNro());
                                break;
                            }
                            case 12: {
                                // A zero divisor gives 0.
                                if (regA.getNro() != 0) {
                                    regC.setNro(regB.getNro() / regA.getNro());
                                } else {
                                    regC.setNro(0.000000d);
                                }
                                break;
                            }
                            case 27: {

                                regC.setNro(funciones.Eleva(regB.getNro(), regA.getNro()));
                                break;
                            }
                        }
                        push(regC);
                        idxEjec = idxEjec + 1;
                        tipoResult = 'N';
                        break;
                    } else if ((pol[idxEjec].getCodigo() >= 13 & pol[idxEjec].getCodigo() <= 18)) {

                        // Comparisons choose number or text comparison from the right operand's
                        // code: 2, 4, 51 and 52 compare numbers, while 3, 19 and 53 compare texts.
                        // A right operand with any other code, such as a logical result, leaves
                        // the flag false.
                        regA = pull(regA);
                        regB = pull(regB);

                        regC = limpia(regC);
                        regC.setCodigo(25);

                        char tipo = ' ';
                        if (in(regA.getCodigo(), new Integer[]{2, 4, 51, 52})) {
                            tipo = 'N';
                        }

                        if (in(regA.getCodigo(), new Integer[]{3, 19, 53})) {
                            tipo = 'S';
                        }

                        switch (tipo) {

                            case 'N': {
                                switch (pol[idxEjec].getCodigo()) {
                                    case 13: {
                                        // Double.equals is used, so 0.0 and -0.0 are unequal and
                                        // NaN equals NaN, unlike with ==.
                                        regC.setLogico(regB.getNro().equals(regA.getNro()));
                                        break;
                                    }
                                    case 14: {
                                        regC.setLogico(regB.getNro() <= regA.getNro());
                                        break;
                                    }
                                    case 15: {
                                        regC.setLogico(!Objects.equals(regB.getNro(), regA.getNro()));
                                        break;
                                    }
                                    case 16: {
                                        regC.setLogico(regB.getNro() < regA.getNro());
                                        break;
                                    }
                                    case 17: {
                                        regC.setLogico(regB.getNro() >= regA.getNro());
                                        break;
                                    }
                                    case 18: {
                                        regC.setLogico(regB.getNro() > regA.getNro());
                                        break;
                                    }
                                }
                                break;
                            }
                            case 'S': {
                                switch (pol[idxEjec].getCodigo()) {

                                    case 13: {
                                        // Texts compare by String.equals and compareTo, which
                                        // orders by character code, so "B" < "a" is true.
                                        regC.setLogico(regB.getStr().equals(regA.getStr()));
                                        break;
                                    }
                                    case 14: {
                                        regC.setLogico(regB.getStr().compareTo(regA.getStr()) <= 0);
                                        break;
                                    }
                                    case 15: {
                                        regC.setLogico(!regB.getStr().equals(regA.getStr()));
                                        break;
                                    }
                                    case 16: {
                                        regC.setLogico(regB.getStr().compareTo(regA.getStr()) < 0);
                                        break;
                                    }
                                    case 17: {
                                        regC.setLogico(regB.getStr().compareTo(regA.getStr()) >= 0);
                                        break;
                                    }

                                    case 18: {
                                        regC.setLogico(regB.getStr().compareTo(regA.getStr()) > 0);
                                        break;
                                    }
                                }
                                break;
                            }

                        }
                        valorBool = regC.getLogico();
                        push(regC);
                        idxEjec = idxEjec + 1;
                        tipoResult = 'B';
                    }
                    break;
                }
            }
            }catch(Exception e){
                    // Any exception, such as a map value that is not a Double or an index outside
                    // pol, marks the step failed instead of propagating.
                    tronoEjecuta_Codigo=true;                
            }
        }

        /**
         * Clears the assignment targets; ejecuta_Polish calls it before each run.
         */
        public void inicializa_Ejecuta() {
            dN1 = 0.000000d;
            dN2 = 0.000000d;
            dN3 = 0.000000d;
            dS1 = "";
            dS2 = "";
            dS3 = "";
        }

        /**
         * Runs a postfix program. poli is copied into pol, which is the outer instance's arrPol,
         * so every Compilador built from the same CompEjec works on that one buffer. poli needs at
         * least MaxPolish entries. Returns the final top-of-stack record and the type of the last
         * value produced; after a failed step, an empty record typed 'N', so calcula gives null.
         */
        private Object[] ejecuta_Polish(Reg_Polish[] poli, Reg_Polish fn, Character tipoResultado) {
            Object[] valor = new Object[2];

            valorBool = true;
            int i;
            // Copies MaxPolish slots into pol and clears their logical flags. pol must already
            // hold records, which inicializa_Tokens creates during a compile.
            for (i = 0; i < Constantes.MaxPolish; i++) {
                pol[i].setCodigo(poli[i].getCodigo());
                pol[i].setDesp(poli[i].getDesp());
                pol[i].setNro(poli[i].getNro());
                pol[i].setStr(poli[i].getStr());
                pol[i].setLogico(false);
            }

            for (i = 0; i < Constantes.MaxPila; i++) {
                Pila[i] = new Reg_Polish();
                Pila[i].setCodigo(0);
                Pila[i].setDesp(0);
                Pila[i].setNro(0.000000d);
                Pila[i].setStr("");
                Pila[i].setLogico(false);
            }

            // Starts from an empty stack, fresh assignment targets and the first instruction.
            top = 0;
            inicializa_Ejecuta();
            idxEjec = 0;

            // Runs until a step fails, idxEjec reaches MaxPolish, or the slot at idxEjec has code
            // 0.
            do {
                this.ejecuta_Codigo();
            } while (!tronoEjecuta_Codigo && idxEjec < Constantes.MaxPolish && pol[idxEjec].getCodigo() != 0);

            // fn is the live stack slot itself, or an empty record after a failed step. The slot's
            // logical flag is then overwritten with valorBool, the last boolean produced by a
            // comparison, a logical operator or a jump. calcula reads that flag when the type is
            // 'B'.
            fn = tronoEjecuta_Codigo ? new Reg_Polish() : Pila[top];
            tipoResultado = tronoEjecuta_Codigo ? 'N' : tipoResult;
            Pila[top].setLogico(valorBool);

            valor[0] = fn;
            valor[1] = tipoResultado;

            return valor;

        }

        /**
         * Only compiles, to check a formula. It returns the error text (or, on success, the
         * mensajeError passed in) and the success flag. The program and the matched names are
         * dropped, but the shared buffers and name lists change as with any compile.
         */
        public Object[] sintaxis(String formulas, String mensajeError, boolean compOk) {

            Object[] valor = new Object[2];

            Reg_Polish[] poli = new Reg_Polish[Constantes.MaxPolish];
            Object[] valores = compila(formulas, poli, mensajeError, compOk);

            poli = (Reg_Polish[]) valores[0];
            mensajeError = (String) valores[1];
            compOk = (boolean) valores[2];

            valor[0] = mensajeError;
            valor[1] = compOk;

            return valor;
        }

        /**
         * Compiles and runs a formula, with datos filling e_Dato by position. Returns 1 or 0 for a
         * boolean result and the number otherwise. It also returns 0 when compilation fails, so a
         * failed compile looks the same as a zero result, and null when a step of the run fails.
         * resultado is not read.
         */
        public Double calcula(String formulas, Double[] datos, Double resultado) {

            Reg_Polish[] poli = new Reg_Polish[Constantes.MaxPolish];
            Reg_Polish fn = null;
            boolean compOk = false;
            String mensajeError = "";
            Object[] valores;
            columnaError = -1;
            // Copies datos by position into e_Dato, stopping after its last element or at
            // Max_Dato. With three values, slots 0 to 2 are set and the rest keep their earlier
            // values. datos[0] is read before the length test, so an empty array throws.
            for (int i = 0; i < Constantes.Max_Dato; i++) {
                e_Dato[i] = datos[i];
                if (datos.length - 1 < i + 1) {
                    break;
                }
            }

            // compila runs after the copy, so datos must follow the order of the name lists as
            // they stand after this compile; extras come after the loaded names.
            valores = compila(formulas, poli, mensajeError, compOk);
            poli = (Reg_Polish[]) valores[0];
            mensajeError = (String) valores[1];
            compOk = (boolean) valores[2];

            if (compOk) {

                valores = ejecuta_Polish(poli, fn, tipoResult);
                fn = (Reg_Polish) valores[0];
                
                this.tipoResult = (Character) valores[1];
                
                if (tipoResult == 'B') {
                    return fn.getLogico() ? 1d : 0d;
                } else {
                    return fn.getNro();
                }
            } else {
                return 0d;
            }
        }


        /**
         * The map supplies both the variable values, by name, and the keys read by ACUMCNC and the
         * other keyed functions. Variables are placed in e_Dato in the order of IdentNro and then
         * IdentStr as compila rebuilds them, so an extra variable added before the call gets its
         * value. A failed step of the run gives null.
         */
        public Double calcula(String formulas, HashMap valoresConceptos, Double resultado) {

            Reg_Polish[] poli = new Reg_Polish[Constantes.MaxPolish];
            Reg_Polish fn = null;
            boolean compOk = false;
            String mensajeError = "";
            Object[] valores;
            // Kept for the keyed functions during this run, and for any later run until another
            // map replaces it.
            valoresConceptosGlobales = valoresConceptos;
            columnaError = -1;

            valores = compila(formulas, poli, mensajeError, compOk);
            poli = (Reg_Polish[]) valores[0];
            mensajeError = (String) valores[1];
            compOk = (boolean) valores[2];

            // Compiling first fixes the name lists; then each name, numeric ones first, fetches
            // its value from the map by exact key. Both the V key and the name are in the lists,
            // so the map needs an entry for whichever spelling the formula uses.
            List<String> variableGlobal = new ArrayList<String>(Arrays.asList(Constantes.IdentNro));
            variableGlobal.addAll(Arrays.asList(Constantes.IdentStr));
            
            for (int i = 0; i < variableGlobal.size(); i++) {
                // A key the map lacks stores null; a text name read from a null slot becomes the
                // text "null" through String.valueOf.
                e_Dato[i] = valoresConceptos.get(variableGlobal.get(i));
            }

            if (compOk) {

                valores = ejecuta_Polish(poli, fn, tipoResult);
                fn = (Reg_Polish) valores[0];
                this.tipoResult = (Character) valores[1];

                if (tipoResult == 'B') {
                    return fn.getLogico() ? 1d : 0d;
                } else {
                    return fn.getNro();
                }
            } else {

                return 0d;
            }
        }

        /**
         * Runs a program that is already compiled. Its desp values are positions in IdentNro and
         * IdentStr, so those lists must be the same as at compile time. Returns null on any
         * exception or failed step.
         */
        public Double calcula(Reg_Polish[] poli, HashMap valoresConceptos, Double resultado) {

            Reg_Polish fn = null;
            try {

                valoresConceptosGlobales = valoresConceptos;
                columnaError = -1;

                List<String> variableGlobal = new ArrayList<String>(Arrays.asList(Constantes.IdentNro));
                variableGlobal.addAll(Arrays.asList(Constantes.IdentStr));

                for (int i = 0; i < variableGlobal.size(); i++) {
                    e_Dato[i] = valoresConceptos.get(variableGlobal.get(i));
                }


                // pol must already hold records from a compile on this CompEjec, and poli must
                // have MaxPolish filled slots; otherwise the copy throws and null is returned.
                Object[] valores = ejecuta_Polish(poli, fn, tipoResult);
                fn = (Reg_Polish) valores[0];
                this.tipoResult = (Character) valores[1];
                if (tipoResult == 'B') {
                    return fn.getLogico() ? 1d : 0d;
                } else {
                    return fn.getNro();
                }
            } catch (Exception e) {
                System.out.println("error calcula");
                return null;
            }
        }

    }

    /**
     * Each call builds a compiler that reloads the names and empties the extras. The new compiler
     * shares this object's buffers with any earlier one.
     */
    public Compilador generaInstanciaCompilador() {
        return new Compilador();
    }


    /**
     * Converts a value through Casting by reflection: for Double.class it calls setDouble with
     * String.valueOf(valor) and returns what getDouble gives back. A null valor is passed as the
     * text "null". A reflection failure, or an exception thrown inside Casting, is logged and
     * gives null.
     */
    public Object castStringTo(Object valor, Class classCast) {

        Casting casting = new Casting();
        Object o = null;
        String tipoDato = classCast.getName();

        // The simple class name is taken after the last dot, so java.lang.Double becomes Double,
        // which forms the method names setDouble and getDouble.
        tipoDato = tipoDato.substring(tipoDato.lastIndexOf('.') + 1);
        Class<?> cls = Casting.class;
        try {
            Method method = cls.getDeclaredMethod("set".concat(tipoDato), new Class[]{String.class});
            method.invoke(casting, new Object[]{String.valueOf(valor)});
            method = cls.getDeclaredMethod("get".concat(tipoDato), (Class[]) null);
            o = method.invoke(casting, (Object[]) null);
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(CompEjec.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            Logger.getLogger(CompEjec.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(CompEjec.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(CompEjec.class.getName()).log(Level.SEVERE, null, ex);
        }
        return o;
    }
    
    
    public Properties abrirPropiedadBundle(String file) {
        Properties properties = null;
        try {
            properties = new Properties();
            StringBuilder path = new StringBuilder("/resources/propiedades/").append(file).append(".properties");
            InputStream is = getClass().getResourceAsStream(path.toString());
             if (is == null)
                  return null;
            ResourceBundle bdl;
            // The stream is closed as soon as the bundle has read it; the keys are then copied
            // from the bundle, not from the stream.
            try (is) {
                bdl = new PropertyResourceBundle(is);
            }
            Enumeration keys = bdl.getKeys();
            do {
                String dato = (String) keys.nextElement();
                String val = bdl.getString(dato);
                properties.setProperty(dato, val);
            } while (keys.hasMoreElements());
        } catch (IOException ex) {
            Logger.getLogger(CompEjec.class.getName()).log(Level.SEVERE, null, ex);
        }
       return properties;
    }
}
