package com.fendevia.funciones;

/**
 * Contiene todos los enumerados para clasificar las formulas dependiendo del tipo de variable que estan dentro de ellas
 * 
 * DATOIMSS indica que la formula contiene un evento de IMSS en ella
 * TABLAFACTORINTEGRACION indica que la formula contiene la tabla de factor de integracion en ella
 * TABLAZONASALARIAL indica que la formula contiene la tabla de zonas de salario min en ella
 * DATOMENSUAL indica que los datos dentro dependen de un concepto mensual
 * DATOBIMESTRAL indica que los datos dentro dependen de un concepto bimestral
 * DATOANUAL indica que los datos dentro dependen de un concepto anual
 * DATOPERIODO indica que los datos dentro dependen del valor del periodo, el periodo es los dias a sueldo de cada corrida
 * DATOFUNCION indica que la formula contiene dentro una funcion para devolver el valor de ella
 * DATOASIGNADO indica que la formula contiene dentro del concepto una cadena o una cifra constante
 * DATOTABLA indica que la formula contiene dentro datos de la tabal COMPRADETALLE (php)
 * DATOCALCULO contiene dentro un calculo predefinido para que el usuario lo pueda usar
 * SINCLASIFICAR oh sorpresa que la formula no contiene nada en especiales
 */
public enum TipoClasificacionFormula {
	DATOIMSS, TABLAFACTORINTEGRACION, TABLAZONASALARIAL, DATOPARAMETRO, DATOASIGNADO,
	DATOCALCULO, DATOCALCULOSINPARAMETRO, DATOPERIODO, DATOMENSUAL, DATOBIMESTRAL, DATOANUAL,
	DATOFUNCION, DATOTABLA, SINCLASIFICAR;
	
	/**
	 * Devuelve el valor del enumerado
	 * @param tipoClasificacion cadena que hace referencia al enumerado
	 * @return el enumerado correspondiente, o SINCLASIFICAR si no coincide ninguno
	 */
	public static TipoClasificacionFormula getEnum(String tipoClasificacion) {
		if (tipoClasificacion == null) {
			return (TipoClasificacionFormula.SINCLASIFICAR);
		}
		
		tipoClasificacion = tipoClasificacion.toUpperCase();

		if (TipoClasificacionFormula.DATOIMSS.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOIMSS);
		}

		if (TipoClasificacionFormula.TABLAFACTORINTEGRACION.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.TABLAFACTORINTEGRACION);
		}

		if (TipoClasificacionFormula.TABLAZONASALARIAL.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.TABLAZONASALARIAL);
		}

		if (TipoClasificacionFormula.DATOPARAMETRO.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOPARAMETRO);
		}

		if (TipoClasificacionFormula.DATOASIGNADO.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOASIGNADO);
		}

		if (TipoClasificacionFormula.DATOCALCULO.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOCALCULO);
		}

		if (TipoClasificacionFormula.DATOMENSUAL.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOMENSUAL);
		}

		if (TipoClasificacionFormula.DATOBIMESTRAL.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOBIMESTRAL);
		}

		if (TipoClasificacionFormula.DATOANUAL.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOANUAL);
		}

		if (TipoClasificacionFormula.DATOPERIODO.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOPERIODO);
		}

		if (TipoClasificacionFormula.DATOFUNCION.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOFUNCION);
		}

		if (TipoClasificacionFormula.DATOTABLA.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOTABLA);
		}


		// Each constant needs its own branch. A constant added to the enum without a branch here
		// maps to SINCLASIFICAR.
		if (TipoClasificacionFormula.DATOCALCULOSINPARAMETRO.name().equalsIgnoreCase(tipoClasificacion)) {
			return (TipoClasificacionFormula.DATOCALCULOSINPARAMETRO);
		}

		return (TipoClasificacionFormula.SINCLASIFICAR);	
	} //del metodo getEnum
}
