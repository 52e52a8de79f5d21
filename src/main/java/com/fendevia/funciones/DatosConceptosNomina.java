package com.fendevia.funciones;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Dictionary of payroll variable names. It combines the fixed names in variablesConceptos with
 * names registered at run time through addVariable.
 */
public class DatosConceptosNomina {
	
	private HashMap valoresPorVariable;
	/**
	 * Static buffer shared by every instance. addVariable fills it and getListaVariables empties
	 * it.
	 */
	private static List<String> listVariables = new ArrayList<>(0);
	
	public static List<String> getListVariables() {
		// Returns the live list rather than a copy, so a caller's changes show up in the next
		// getListaVariables.
		return listVariables;
	}
	
	/**
	 * Builds valoresPorVariable, which maps each name to its position in variablesConceptos.
	 */
	public DatosConceptosNomina() {
		valoresPorVariable = new HashMap();
		for (int i = 0; i < variablesConceptos.length; i++) {
			// Upper-cases the shared static array in place. After the first instance, every reader
			// of variablesConceptos sees upper-case names, so map keys are upper case and lookups
			// must be upper-cased too.
			variablesConceptos[i] = variablesConceptos[i].toUpperCase();			
			// RazonSocial and SumaIntINFO each appear twice, and put keeps the index of the last
			// occurrence. The map therefore has fewer entries than the array has elements.
			valoresPorVariable.put(variablesConceptos[i], i);
			
		}
	
	}//del constructor
		
	/**
	 * An entry's position here is the value stored for it in valoresPorVariable. Inserting or
	 * reordering an entry shifts the index of every entry after it.
	 */
	public static String[] variablesConceptos = {
		/*
		 * 
		 * Nuestro diccionario de datos
		 */
		
	
			// parametros del sistema
			"FechaActualOperacion",
			"NumeroBimestre", 
			"FechaInicioBimestre",
			"FechaFinalBimestre",
			"DiasBimestre",
			"TasaEnferEmp",
			"TasaInvalidezEmp",
			"TasaEnferPat",
			"TasaInvalidezPat",
			"TasaRiesgoTrabajoPat",
			"TasaGuarderiasPat",
			"TopeInfonavit",
			"NumZonaSalario",
			"SalarioMin",
			"RazonSocial",
			"DiasLaboralXSem",
			"HrsDoblesXDia",
			"HrsDoblesXSem",
			// factores de cada periodo
			"FactorElevMensual", 
			"FactorElevAnual",
			// datos del periodo de la corrida
			"NumPeriodo",
			"ClaveTipoCorrida",
			"FechaInicioPeriodo",
			"FechaFinalPeriodo",
			"FechaPago",
			"NumMesAfectar",
			"DiasPago",
			"DiasPagoTotal",
			"DiasCotizacion",
			"DiasFestivos",
			// parametros del Servicio del IMSS
			"TasaExcedenteEmp",
			"TasaGtosPensEmp",
			"TasaPrestDinEmp",
			"TasaInvYVidaEmp",
			"TasaCesYVejezEmp",			
			"TasaFijaPatron",
			"TasaExcedentePat",
			"TasaGtosPensPat",
			"TasaPrestDinPat",
			"TasaInvYVidaPat",
			"TasaCesYVejezPat",
			"TasaRetiro",
			"TasaInfonavit",
			"TopeEnfermedadYMat",
			"TopeInvalidezYVida",
			"TopeCuotaInfonavit",
			"TopeRiesgoTrabGuarderia",
			// de los empleados
			"NumEmpleado",
			"Estatus",
			// se tienen todos los datos de la fecha de nacimiento de diferentes formas
			"FechaNacimiento",
			"Edad",
			"MesNacimiento",
			"DiaNacimiento",
			"NumHijos",
			"NumCategoria",
			"NumPuesto",
			"NumCentroCostos",
			"SueldoPuesto",			
			"TopeSalarial",
			"FechaUltimoSueldo",
			"NumDepartamento",
			"NumSubcuenta",
			"NumTurno",
			"TipoTurno",
			"HrsTurno",
			"SueldoDiario",
			"SueldoIntIMSS",
			"TipoNomina",
			"PlazaEmpleado",
			"RazonSocial",
			"FormaPago",
			"DiaDescanso1",
			"DiaDescanso2",
			"SueldoIntInfonavit",
			"FechaAlta",
			"FechaBaja",
			"FchaCambioSueldo",
			"FchaCambioSueldo2",
			"FchaCambioSueldo3",
			"FechaUltMovimiento",
			"HistorialSueldo1",
			"HistorialSueldo2",
			"HistorialSueldo3",
			"NumRegistroPatronal",
			"NumDelegacion",
			"NumSubdelegacion",
			"AreaGeografica",
			"TotalDiasDeduciones",
			"PorcionAguinaldo",
			"FactorDiasAguinaldo", 
			"FactorIntegracion",
			"FactorDiasVacaciones",
			"FactorPrimaVacacional",
			"FechaInicioVacacion",
			"FechaFinalVacacion",
			"VacacionesProgramadas",
			"Dato1Movimiento",
			"Dato2Movimiento",
			"Dato3Movimiento",
			// de asistencia
			"Laborado",
			"HorasExtrasDobles",
			"HorasExtrasTriples",
			"TExtrasDiaDescanso",
			"TExtrasDiaFestivo",
			"TExtrasDiaDomingo",
			"Retardos",
			"Faltas",
			"PermisoSinSueldo",
			"PermisoConSueldo",
			"DiasConRetardo",
			// calculos sin necesidad de hacer AL2000
			"CalculoISR",			
			"CalculoIMSS",
			//***IMPORTANTE estas variables deben de ir en la lista debajo de 3 variables calculo
			"SaldoPeriodo",
			"SaldoAnterior",
			"SubsEmpleoCalculado",
			//***IMPORTANTE estas variables deben de ir en la lista debajo de tres variables calculo anterior
			"IngresosINFOAnterior",
			"NumCreditoInfonavit",
			"TipoDescuento",
			"ImporteDescuentoInfo",
			"FechaInicioCredito",
			"DiasCreditoPeriodo",
			//datos del AL2000
			"DiasLaborados",
			"Permisos",
			"FaltasInjustificadas",
			"TotalFaltas",
			"IncapacidadEnfermedad",
			"IncapacidadAccidente",
			"TotalIncapacidades",
			"DiasPTU",
			// percepciones
			"IngresosNormales",
			"IngresosAnuales",
			"IngresosPorComision",
			"IngresosExentos",
			"PrevisionGravable",
			"PrevisionExenta",
			"TotalPercepcionGravable",
			"TotalPercepcionExenta",
			"TotalPercepciones", 
			// deducciones
			"DeduccionesGravables",
			"DeduccionesExentas",
			"DeduccionesPorCuentas",
			"TotalDeducciones",
			// totales, acumulables, ISR, sueldo neto
			"SueldoNeto",
			"ISPTNormal",
			"ISPTPercepcionesAnual",
			"ISPTComisiones",
			"ISPTTotal",
			"SumaIntIMSS",
			"SumaIntINFO",
			// bases y cuota ISR
			"SubsidioEmpleo",
			"BaseEnfermedadMaternidad",
			"BaseSeguroInvalidez",
			"BaseSAR",
			"BasePTU",
			"AcredISPT",
			// cuotas de y para el IMSS
			"CuotaEnfermedadEmpleado",
			"CuotaEnfermedadPatron",
			"CuotaRiesgoTrabajo",
			"CuotaGuarderias",
			"IncapacidadesMaternidad",
			"BaseInvalidez",
			"BaseRiesgoTrabajo",
			"BaseRetiro",
			"BaseInfonavit",
			"SumaIntINFO",
			"CuotaExcedenteEmpleado",
			"CuotaGtosPensEmp",
			"CuotaPrestDineroEmp",
			"CuotaInvYVidaEmp",
			"CuotaCesVejezEmp",
			"CuotaFijaPatron",
			"CuotaExcedentePatron",
			"CuotaGtosPensPatron",
			"CuotaPrestDineroPatron",
			"CuotaInvYVidaPatron",
			"CuotaCesVejezPatron",
			"CuotaRiesgoTrabPatron",
			"CuotaGuarderiaPatron",
			"CuotaRetiroPatron",
			"CuotaInfonavitPatron",
			// variables de Calculo
			"BaseRTGuarderia",
			"AportAdicSAR",
			"AportAdicINFO",
			"BaseCuotaFija",
			"BaseExcedente",
			"Ausentismo",
			"PrimaVacacional",			
			"ISRACargo",
			// variables de AL2000 para el calculo de subsidio e ISR
			"ISRSubsidio",
			"ISRNeto"
			};
	
	/**
	 * agrega variable a la lista de variables disponibles en el sistema
	 * @param variable nombre de la variable
	 */
	public static void addVariable(String variable) {
		listVariables.add(variable);
	}
	
	public static String[] getListaVariables() {
		// Fixed names come first, followed by added names in the order they were added.
		List<String> variables = new ArrayList<>(Arrays.asList(variablesConceptos));
		variables.addAll(listVariables);

		// Consumes the added names. A second call with no addVariable in between returns only the
		// fixed names.
		listVariables.clear();
		
		return variables.toArray(new String[] {});
	}
		
	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap getValoresPorVariable(){
		return this.valoresPorVariable;
	}// del funcion getValoresPorVariable
	
}//de la clase DatosConceptosNomina
