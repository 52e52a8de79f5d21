package com.fendevia.funciones;

/**
 * Converts text to a typed value. CompEjec.castStringTo calls set<Type>(String) and then
 * get<Type>() by reflection.
 */
public class Casting {

    private Double valorDouble;

    /**
     * Keeps the number that the text holds, or null when it holds none (a missing value arrives
     * as the text "null").
     */
    public void setDouble(String valor) {
        try {
            valorDouble = Double.valueOf(valor);
        } catch (NumberFormatException e) {
            valorDouble = null;
        }
    }

    public Double getDouble() {
        return valorDouble;
    }
}
