/*
 * Checks the date, text and number helpers of jvFuncionesConvertir.Funciones; dates are written as
 * day, month, year joined by - or /.
 */
package com.fendevia.funciones;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class jvFuncionesConvertirTest {

    private final jvFuncionesConvertir.Funciones funciones = new jvFuncionesConvertir.Funciones();

    @Test
    public void countsDaysBetweenDates() {
        assertEquals(Integer.valueOf(2451545), funciones.Fecha_Juliana("01-01-2000"));
        // Plazo counts days from the first date to the second: 31 days of January plus 29 of
        // February 2000 make 60, negative when reversed.
        assertEquals(Integer.valueOf(60), funciones.Plazo("01-01-2000", "01-03-2000"));
        assertEquals(Integer.valueOf(-60), funciones.Plazo("01-03-2000", "01-01-2000"));
    }

    @Test
    public void incrementsADateAcrossMonthAndYearEnds() {
        assertEquals("01-01-2024", funciones.IncFecha("31-12-2023"));
        // The two-digit year 23 is read as 2023, and the next day comes out with a four-digit
        // year.
        assertEquals("01-01-2024", funciones.IncFecha("31-12-23"));
        assertEquals("29/02/2024", funciones.IncFecha("28/02/2024"));
        assertEquals("01-05-2024", funciones.IncFecha("30-04-2024"));
    }

    @Test
    public void readsWeekDayAndDateRecord() {
        // 1 January 2000 was a Saturday, giving 6; the Sunday after gives 0.
        assertEquals(Integer.valueOf(6), funciones.DiaSemana("01-01-2000"));
        assertEquals(Integer.valueOf(0), funciones.DiaSemana("02-01-2000"));
        jvFuncionesConvertir.DateRec fecha = funciones.Str_DateRec("05-03-24");
        assertEquals(Arrays.asList(5, 3, 2024), Arrays.asList(fecha.getDia(), fecha.getMes(), fecha.getAnio()));
        assertEquals(Integer.valueOf(1999), funciones.Str_DateRec("05/03/1999").getAnio());
    }

    @Test
    public void copiesAndDeletesByEndPosition() {
        // Positions count from 1 and the third argument is an inclusive end: Delete("abcdef", 2,
        // 4) removes b, c and d.
        assertEquals("2024", funciones.Copy("25-12-2024", 7, 10));
        assertEquals("25", funciones.Copy("25-12-2024", 1, 2));
        assertEquals("aef", funciones.Delete("abcdef", 2, 4));
    }

    @Test
    public void convertsNumbersAndText() {
        // Val returns the value and a status; text that fails to parse keeps the given default and
        // gets -1.
        assertEquals(Arrays.asList(7L, -1), funciones.Val("abc", 7L, 0));
        assertEquals(Arrays.asList(12L, 0), funciones.Val("12", 7L, 0));
        assertEquals(Arrays.asList(3d, -1), funciones.Val("1.5x", 3d, 0));
        assertEquals("2.57", funciones.Str(2.567, 3, 2, ""));
        assertEquals("4", funciones.Str(3.5, 3, 0, ""));
        assertEquals(Double.valueOf(12.35), funciones.Redondea_Centavos(12.3456));
    }
}
