package com.fendevia.compilador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CompEjecTest {

    @Test
    public void castsTextToDoubleOrNull() {
        CompEjec compEjec = new CompEjec();
        assertEquals(300.5, compEjec.castStringTo("300.5", Double.class));
        assertEquals(7.0, compEjec.castStringTo(7d, Double.class));
        assertNull(compEjec.castStringTo("A", Double.class));
        assertNull(compEjec.castStringTo(null, Double.class));
    }
}
