/*
 * Checks the static name list of DatosConceptosNomina: names added with addVariable follow the
 * fixed ones, and getValoresPorVariable maps upper-case names to their index.
 */
package com.fendevia.funciones;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DatosConceptosNominaTest {

    @Test
    public void listsAddedNamesOnceAfterTheFixedOnes() {
        int fijas = DatosConceptosNomina.variablesConceptos.length;
        DatosConceptosNomina.addVariable("BonoExtra");
        String[] variables = DatosConceptosNomina.getListaVariables();
        assertEquals(fijas + 1, variables.length);
        assertEquals("BonoExtra", variables[fijas]);
        // A second call returns only the fixed names, so an added name shows up in one listing
        // only.
        assertEquals(fijas, DatosConceptosNomina.getListaVariables().length);
    }

    @Test
    public void mapsUpperCaseNamesToTheirPositions() {
        DatosConceptosNomina datos = new DatosConceptosNomina();
        assertEquals(65, datos.getValoresPorVariable().get("SUELDODIARIO"));
        assertEquals("SUELDODIARIO", DatosConceptosNomina.variablesConceptos[65]);
        // A repeated name keeps its last position.
        assertEquals(69, datos.getValoresPorVariable().get("RAZONSOCIAL"));
    }
}
