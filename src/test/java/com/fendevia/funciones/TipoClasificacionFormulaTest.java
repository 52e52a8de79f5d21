/*
 * Checks that TipoClasificacionFormula.getEnum matches names ignoring case and gives SINCLASIFICAR
 * for null or an unknown name.
 */
package com.fendevia.funciones;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TipoClasificacionFormulaTest {

    @Test
    public void findsTheClassificationInAnyCase() {
        // datoImss differs from DATOIMSS only in case.
        assertEquals(TipoClasificacionFormula.DATOIMSS, TipoClasificacionFormula.getEnum("datoImss"));
        assertEquals(TipoClasificacionFormula.DATOCALCULOSINPARAMETRO, TipoClasificacionFormula.getEnum("DatoCalculoSinParametro"));
        assertEquals(TipoClasificacionFormula.SINCLASIFICAR, TipoClasificacionFormula.getEnum(null));
        assertEquals(TipoClasificacionFormula.SINCLASIFICAR, TipoClasificacionFormula.getEnum("otro"));
    }
}
