package com.fendevia.funciones;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class jvFuncionesConvertir { 

    /* 
     * almacenamiento de registro de fecha 
     */ 
    public static class DateRec { 
            private Integer dia; 
            private Integer mes; 
            private Integer anio; 

            public Integer getDia() { 
                return dia; 
            } 

            public void setDia(Integer dia) { 
                this.dia = dia; 
            } 

            public Integer getMes() { 
                return mes; 
            } 

            public void setMes(Integer mes) { 
                this.mes = mes; 
            } 

            public Integer getAnio() { 
                return anio; 
            } 

            public void setAnio(Integer anio) { 
                this.anio = anio; 
            } 
    } 

    public interface ServicioFuncionesIF { 
        /* 
         * devuelve la posicion de un caracter en una cadena 
         * necesita como variable de entrada un caracter y 
         * una cadena 
         */ 
        public Integer Pos(String buscado, String texto); 

        /* 
         * convierte un caracter a mayuscula 
         * @param char 
         * @result caracter en mayuscula 
         */ 
        public char Upcase(char caracter); 

        /* 
         * elimina espacios en blanco a derecha e izquerda 
         * @param cadena 
         * @return cadena_sin_espacios_inicio_final 
         */ 
        public String Trim(String cadena); 

        /* 
         * Devuelve la copia de una parte de una cadena 
         * @param cadena,posicion_inicial,longitud 
         * @return subCadena 
         */ 
        public String Copy(String cadena, Integer inicial, Integer longitud); 

        /* 
         * Elimina una parte de una cadena 
         * @param cadena,posicion_inicial,longitud 
         * @return subCadena 
         */ 
        public String Delete(String cadena, Integer inicia, Integer longitud); 

        /* 
         * Convierte una cadena a numero; devuelve una lista con el numero 
         * (o nroOut si la cadena no es numerica) y el codigo (0 si es correcto, -1 si no) 
         * @param cadena 
         * @return lista numero,codigo 
         */ 
        public ArrayList Val(String nroStr, Long nroOut, Integer code); 

        public ArrayList Val(String nroStr, Double nroOut, Integer code); 

        /* 
         * Convierte un numero a caracter con punto 
         * @param numero,cantidad_entero,cantidad_decimal 
         * @return string 
         */ 
        public String Str(double nro, Integer posEnt, Integer posDec, String strOut); 

        /* 
         * Establece un caracter a en una determinada posicion 
         * @param cadena,c,posicion 
         * @return cadena 
         */ 
        public String SetChar(String cadena, char c, Integer posicion); 

        /* 
         * Formatea un numero 
         * @param patron,numero 
         * @return cadena 
         */ 
        public String Form(String picture, double nro); 

        /* 
         * devuelve la fraccion decimal de un numero 
         * @param numero 
         * @return numero_decimal_parte 
         */ 
        public double Frac(double nro); 

        /* 
         * Trunca un numero en un entero 
         * @param numero 
         * @return numero_entero 
         */ 
        public Integer Trunc(double nro); 

        /* 
         * Repite un caracter n veces 
         * @param caracter,repeticion 
         * @return cadena 
         */ 
        public String Repli(char ch, Integer nro); 

        /* 
         * Convierte una cadena a mayusculas 
         * @param cadena 
         * @return cadena_mayusculas 
         */ 
        public String Upper(String st); 

        /* 
         * @param st 
         * @return cadena_mayusculas 
         */ 
        public String Upper_old(String st); 

        /* 
         * Redondea un numero 
         * @param numero 
         * @return numero 
         */ 
        public Integer Round(Float Nro); 

        /* 
         * Completa dos decimales a un numero 
         * @param numero 
         * @return numero 
         */ 
        public Double Redondea_Centavos(double Nro); 

        /* 
         * Multiplica un numero por si mismo 
         * @param base,exponente 
         * @return numero 
         */ 
        public Double Eleva(double Base, double Exponente); 

        /* 
         * @param fecha posicion 0 y 9 caracteres 
         * @return numero del dia de la semana 
         */ 
        public Integer DiaSemana(String Fecha); 

        /* 
         * @param f 
         * @return tipo de fecha 
         */ 
        public byte DateType(String f); 

        /* 
         * @param f 
         * @return DateRec 
         */ 
        public DateRec Str_DateRec(String F); 

        /* 
         * @param Fecha 
         * @return string con formato :00-00-00 
         */ 
        public String DateTimeToStr(Date Fecha); 

        /* 
         * @param f 
         * @return numero 
         */ 
        public Integer Fecha_Juliana(String F); 

        /* 
         * @param FechaIni,FechaFin 
         * @return numero de dias entre las fechas 
         */ 
        public Integer Plazo(String FechaIni, String FechaFin); 

        /* 
         * @param f 
         * @return string 
         */ 
        public String IncFecha(String F); 

    } 

    /**
     * Delete and SetChar share sb and clear it on entry, so one instance must not be used by
     * several threads at once.
     */
    public static class Funciones implements ServicioFuncionesIF{ 
        StringBuilder sb = new StringBuilder(); 

        /**
         * Returns the 1-based position, or 0 when absent: Pos("c","abc") gives 3.
         */
        public Integer Pos(String St1, String St2) { 
            return St2.indexOf(St1)+1; 
        } 

        /**
         * Only the first char of the upper-case form is kept.
         */
        public char Upcase(char Ch) { 
           return Character.toString(Ch).toUpperCase().charAt(0); 
        } 

        public String Trim(String St) { 
            return St.trim(); 
        } 

        /**
         * Positions are 1-based and Longitud is used as the exclusive end position, not a length:
         * Copy("25-12-2024",7,10) gives "2024". Positions outside the string throw
         * StringIndexOutOfBoundsException.
         */
        public String Copy(String St, Integer Inicia, Integer Longitud) { 
            return St.substring(Inicia.intValue() - 1, Longitud.intValue()); 
        } 

        /**
         * As in Copy, Longitud is the exclusive end position: Delete("abcdef",2,4) gives "aef".
         */
        public String Delete(String St, Integer Inicia, Integer Longitud) { 
            sb.delete(0, sb.length()); 

            sb.append(St); 
            return sb.delete(Inicia.intValue() - 1, Longitud).toString(); 
        } 

        /**
         * The result list holds the parsed number or NroOut, then 0 if parsing worked or -1 if
         * not. Long.parseLong rejects blanks and decimals, so " 12" gives NroOut and -1.
         */
        public ArrayList Val(String NroStr, Long NroOut, Integer Code) { 
            Code = -1; 
            ArrayList out = new ArrayList(2); 
            out.add(NroOut); 
            out.add(Code); 
            try { 
                out.set(0, Long.parseLong(NroStr)); 
                out.set(1, 0); 
            } catch (NumberFormatException e) { 
            } 
            return out; 
        } 

        public ArrayList Val(String NroStr, Double NroOut, Integer Code) { 
            Code = -1; 
            ArrayList out = new ArrayList(2); 
            out.add(NroOut); 
            out.add(Code); 
            try { 
                out.set(0, Double.parseDouble(NroStr)); 
                out.set(1, 0); 
            } catch (NumberFormatException e) { 
            } 
            return out; 
        } 

        /**
         * Builds a pattern such as "###.##" and reparses the result with Double.valueOf. Trailing
         * zeros therefore drop and large values may print in exponent form: Str(2.5,3,2,"") gives
         * "2.5". This assumes the default locale uses a point as decimal separator.
         */
        public String Str(double Nro, Integer PosEnt, Integer PosDec, String StrOut) { 
            String Picture=Repli('#',PosEnt)+'.'+Repli('#',PosDec); 
            java.text.DecimalFormat Rounding = new java.text.DecimalFormat(Picture); 
            StrOut = Double.valueOf(Rounding.format(Nro)).toString(); 
            // With no decimals the pattern ends in '.', which DecimalFormat then always prints, so
            // the text before it is the integer rounded half-even.
            if(PosDec.equals(0)) 
                StrOut = Rounding.format(Nro).substring(0,Rounding.format(Nro).indexOf(".")); 
            else{ 
                StrOut = Double.valueOf(Rounding.format(Nro)).toString(); 
            } 
            return StrOut; 
        } 

        /**
         * Replaces the character at 1-based Idx: SetChar("abc",'X',2) gives "aXc".
         */
        public String SetChar(String St1, char Caracter, Integer Idx) { 
            sb.delete(0, sb.length()); 
            sb.append(St1); 
            sb.delete(Idx.intValue() - 1, Idx); 
            sb.insert(Idx.intValue() - 1, Character.toString(Caracter)); 
            return sb.toString(); 
        } 

        public String Form(String Pict, double Nro) { 
            java.text.DecimalFormat Rounding=new java.text.DecimalFormat(Pict); 
             
            return Rounding.format(Nro); 
        } 

        /**
         * The fraction is measured from floor, so -2.25 gives 0.75. Rounding to six decimals
         * removes noise such as 3.7 - 3 = 0.7000000000000002.
         */
        public double Frac(double Nro){ 
            double NR=Nro-Math.floor(Nro); 
            NR=(Double)Val(Str(NR,12,6,""),NR,0).get(0); 

            return NR; 
        } 

        /**
         * Rounds toward negative infinity, so -2.5 gives -3. Values outside the int range throw
         * NumberFormatException.
         */
        public Integer Trunc(double Nro){ 
            String st = Str(Math.floor(Nro),12,0,""); 

            return Integer.valueOf( Val(st,0L,0).get(0).toString()); 
        } 

        /**
         * A count of zero or less gives an empty string.
         */
        public String Repli(char Ch, Integer Nro) { 
            String St=""; 
            for(int i=0;i <Nro;i++){ 
                St+=Ch; 
            } 
            return St; 
        } 

        public String Upper(String st){ 
            return st.toUpperCase(); 
        } 

        public String Upper_old(String st){ 
            return st.toUpperCase(); 
        } 

        /**
         * Adding 0.5 before flooring rounds halves upward: 2.5 gives 3, -2.5 gives -2.
         */
        public Integer Round(Float Nro) { 
            return this.Trunc(Nro.floatValue() + .5); 
        } 

        /**
         * Rounds to cents half-even, so 12.3456 gives 12.35. It makes the same decimal-point
         * assumption as Str.
         */
        public Double Redondea_Centavos(double Nro) { 
            String NroStr=Form("0000000000.00",Nro); 
            return (Double)Val(NroStr,0d,0).get(0); 
        } 

        /**
         * The exponent is floored, so Eleva(2,3.9) gives 8, and zero or negative exponents give 1.
         */
        public Double Eleva(double Base, double Exponente) { 
            double Res=1; 
            for(int ce=0;ce < this.Trunc(Exponente);ce++) 
                Res*=Base; 
            return Res; 
        } 

        /**
         * Returns 0 for Sunday through 6 for Saturday, because Calendar.DAY_OF_WEEK starts at 1
         * for Sunday. Days out of range roll over into the next month.
         */
        public Integer DiaSemana(String Fecha){ 
            DateRec DR=Str_DateRec(Fecha); 

            Calendar c = Calendar.getInstance(); 
            c.set(DR.getAnio(),DR.getMes()-1,DR.getDia()); 
            return c.get(Calendar.DAY_OF_WEEK)-1; 
        } 

        /**
         * Only the trimmed lengths 8 and 10 are recognised. Anything else returns 0.
         */
        public byte DateType(String F){ 
            byte Res=0; 
            F=Trim(F); 
            if(F.length() ==8) 
            Res=8; 
            if(F.length() == 10) 
            Res=10; 

            return Res; 
        } 

        /**
         * Expects "dd?mm?yy" or "dd?mm?yyyy" with any single separator. Positions are read from
         * the untrimmed string, so the input must not be padded. Non-numeric parts become 0
         * through Val's fallback.
         */
        public DateRec Str_DateRec(String F){ 
            String a=null,m=null,d=null; 

            d=Copy(F,1,2); 
            m=Copy(F,4,5); 
            switch(DateType(F)){ 
                case 8 : a=Copy(F,7,8); break; 
                case 10 : a=Copy(F,7,10); break; 
            } 

            DateRec RT=new DateRec(); 

            RT.setDia(Integer.valueOf(Val(d,0L,0).get(0).toString()) ); 
            RT.setMes(Integer.valueOf(Val(m,0L,0).get(0).toString()) ); 
            RT.setAnio(Integer.valueOf(Val(a,0L,0).get(0).toString()) ); 
            // Two-digit years are taken as 20yy, so "05-03-24" gives 2024. Any other length leaves
            // the year at 0.
            switch(DateType(F)){ 
               case 8 : RT.setAnio(RT.getAnio()+2000); break; 
               case 10 : RT.setAnio(RT.getAnio()); break; 
            } 

            return RT; 
        } 

        /**
         * MONTH is zero-based, hence the +1. "00" pads to at least two digits, so the year keeps
         * four: 5 March 2024 gives "05-03-2024".
         */
        public String DateTimeToStr(Date Fecha){ 
            Calendar c = Calendar.getInstance(); 
            c.setTime(Fecha); 
            return this.Form("00",c.get(Calendar.DAY_OF_MONTH))+'-'+ 
            this.Form("00",c.get(Calendar.MONTH)+1)+'-'+ 
            this.Form("00",c.get(Calendar.YEAR)); 
        } 

        /**
         * Returns the day number of the date, so "01-01-2000" gives 2451545. A two-digit year is
         * taken as 20yy, as in Str_DateRec. Non-numeric parts throw NumberFormatException here. A
         * trimmed length other than 8 or 10 leaves the year null, which throws
         * NullPointerException when unboxed.
         */
        public Integer Fecha_Juliana(String F){ 
            Integer a=null,m=null,d=null; 

            switch(DateType(F)){ 
                case 8 : a=2000+Integer.parseInt( Copy(F,7,8)); break; 
                case 10 : a= Integer.parseInt(Copy(F,7,10)); break; 
            } 
            m=Integer.parseInt(Copy(F,4,5)); 
            d=Integer.parseInt(Copy(F,1,2)); 
            // inicio del calendario gregoriano: 15-10-1582 
            int JGREG= 15 + 31*(10+12*1582); 
            double julianDate; 
            int year = a; 
            int month = m; 
            int day = d; 
            int julianYear = year; 
            if (year < 0) julianYear++; 
            int julianMonth = month; 
            // January and February count as months 13 and 14 of the previous year, so the leap day
            // falls at the end of the counted year.
            if (month > 2) { 
                julianMonth++; 
            } 
            else { 
                julianYear--; 
                julianMonth += 13; 
            } 
            julianDate = (Math.floor(365.25 * julianYear) 
                               + Math.floor(30.6001*julianMonth)+day + 1720995.0); 
            // The key day + 31*(month + 12*year) sorts dates. JGREG is 588829, so dates from
            // 15-10-1582 on get the Gregorian century correction.
            if (day + 31 * (month + 12 * year) >= JGREG) { 
                int ja = (int)(0.01 * julianYear); 
                julianDate += 2 - ja + (0.25 * ja); 
            } 
            return Double.valueOf(Math.floor(julianDate)).intValue(); 

        } 

        /**
         * Days from FechaIni to FechaFin, negative when FechaFin is earlier: "01-01-2000" to
         * "01-03-2000" gives 60.
         */
        public Integer Plazo(String FechaIni,String FechaFin){ 
            return Fecha_Juliana(FechaFin)-Fecha_Juliana(FechaIni); 
        } 

       /**
        * The output separator follows the input: '-' at position 3 gives dd-MM-yyyy, anything else
        * gives dd/MM/yyyy. The year is always written with four digits; a two-digit year is taken
        * as 20yy, as in Str_DateRec.
        */
       public String IncFecha(String F){ 
            SimpleDateFormat formato; 
            if(Copy(F, 3, 3).equals("-")) { 
                formato = new SimpleDateFormat("dd-MM-yyyy"); 
            } else { 
                formato = new SimpleDateFormat("dd/MM/yyyy"); 
            } 
            Integer a=null,m=null,d=null; 

            switch(DateType(F)){ 
                case 8 : a= 2000+Integer.parseInt( Copy(F,7,8)); break; 
                case 10 : a=Integer.parseInt( Copy(F,7,10)); break; 
            } 
            m=Integer.parseInt(Copy(F,4,5)); 
            d=Integer.parseInt(Copy(F,1,2)); 

            Calendar c = Calendar.getInstance(); 
            c.set(a, m-1, d); 
            // Calendar carries over month and year ends, so "31-12-2023" gives "01-01-2024".
            c.add( Calendar.DATE, 1); 
            return formato.format(c.getTime()); 
        } 

    } 
}
