/*
 * Gathers fixed keys in one holder: module keys, sequential numeric identifiers for parameters,
 * and string or integer codes for calculation bases, table types, salary options, exception
 * categories, exception nature and data sources. Every member is a public static final field read
 * directly through the class name, so nothing is set up first and no value changes at run time.
 * Almost every field is declared as Object while holding a Long, an Integer or a String, so a
 * match needs a value of the same runtime type compared with equals. Only the last group is
 * declared as String.
 */
package com.fendevia.funciones;

/**
 * The class has only static fields and Java's default public constructor, so creating an instance
 * adds nothing; every value is read as ClavesParametrosModulos.name.
 */
public class ClavesParametrosModulos {

//VALORES GENERICOS EN COMUN
	public static final Object claveModuloGlobal = "1";
	public static final Object claveModuloNomina = "2";
	public static final Object claveModuloPreNomina = "3";


//VALORES DE LAS PROPIEDADES
//VALORES PARA LOS IDENTIFICADORES (ID's) de LOS PARAMETROS (Se manejaran como tipo objeto) por cada modulo


	//PARAMETROS GENERALES
		public static final Object claveParametroPermiteTipoCostos = new Long(1);
		/**
		 * Because the declared type is Object, the compiler does not check what these keys are
		 * passed to; a caller that builds a key from an int gets an Integer, and Integer 2 is not
		 * equal to Long 2 under equals.
		 */
		public static final Object claveParametroDiaInicioSemana = new Long(2);
		public static final Object claveParametroMargenTiempoToleranciaChecadasRepetidas = new Long(3);
		public static final Object claveParametroTiempoToleranciaAntesHoraEntrada = new Long(4);
		public static final Object claveParametroAjustarPeriodosNomina = new Long(5);
		public static final Object claveParametroManejarOrganigramaPorPlaza = new Long(6);
		public static final Object claveParametroTipoTablaISRAUtilizar = new Long(7);
		public static final Object claveParametroFactorAplicaciónTablaMensual = new Long(8);
		public static final Object claveParametroFactorAplicaciónTablaAnual = new Long(9);
		public static final Object claveParametroDesgloseInternoISR = new Long(10);
		public static final Object claveParametroModoAjustarIngresosAlMes = new Long(11);
		public static final Object claveCalcularEnAutomaticoElSDI = new Long(12);
		public static final Object claveParametroPagosPorHora = new Long(13);
		public static final Object claveParametroManejarHorasPor = new Long(14);
		public static final Object claveParametroManejaTablaPercepciones = new Long(15);
		public static final Object claveParametroActivarTopesSalariales = new Long(16);
		public static final Object claveParametroActivarPuestosXRegistroPatronal = new Long(17);
		public static final Object claveParametroPagoPorTabulador = new Long(18);
		public static final Object claveParametroPermiteMultiplazas = new Long(19);
		public static final Object claveParametroPermiteDepartamento = new Long(20);
		public static final Object claveParametroPermiteCentroCostos = new Long(21);
		public static final Object claveParametroDatosNominaSimple = new Long(22);
		public static final Object claveParametroActivarFuncionesTipoCatalogoParaMovimientos = new Long(23);
		public static final Object claveParametroMinimizarEnAutomaticoDatosNomina = new Long(24);
		public static final Object claveParametroManejarSalarioDiarioPor = new Long(25);
		public static final Object claveParametroModoGridInsertAutomatico = new Long(26);
		public static final Object claveParametroCapturarSeparadoDatosNominaEmpleado = new Long(27);
		public static final Object claveManejarOrdenCalculoConceptos = new Long(28);
		public static final Object clavePagarNominaDiasNaturales = new Long(29);
		public static final Object claveParametroMostrarConceptosACero = new Long(30);
		public static final Object claveParametroMostrarRegistrarIncapacidad = new Long(31);
		public static final Object claveParametroMostrarBusquedaEnCatalogos = new Long(32);
		public static final Object claveParametroAñoActivoPeriodo = new Long(33);
		public static final Object claveParametroPaisPredeterminado = new Long(34);
		public static final Object claveParametroGenerarDatosTimbradoPeriodoCerrado = new Long(35);
		public static final Object claveParametroNombreCompletoDetalleRecibo = new Long(36);



	//PARAMETROS PARA TIEMPOS
		
	//ASISTENCIA				
		//ENTRADA
			public static final Object claveParametroTiempoToleranciaDespuesHoraEntrada = new Long(37);
			public static final Object claveParametroConsideraRetardoExcedeDespuesEntrada = new Long(38);						
			public static final Object claveParametroActivarTiempoLimiteEntradaConsiderarAusentismo = new Long(39);
			public static final Object claveParametroTiempoLimiteConsideraAusentismo = new Long(40);
			public static final Object claveParametroImpedirRegistroEntradaDespuesTiempoLimiteAusentismo = new Long(41);
		//SALIDA
			public static final Object claveParametroToleranciaAntesHoraSalida = new Long(42);
			public static final Object claveParametroRestringirSalidaAntesTiempo = new Long(43);
			public static final Object claveParametroSalidaAntesTiempoConsideraAusentismo = new Long(44);
		
	//HORAS EXTRAS
		//ESTABLECER MARGEN DE TIEMPO PARA LAS HORAS EXTRAS			
			public static final Object claveParametroModalidadEstablecerMargenTiempoHorasExtras = new Long(45);						
			public static final Object claveParametroModalidadEstablecerEnMinutos = new Long(46);			
			public static final Object claveParametroModalidadTiempoMinutosPredeterminadoHorasExtras = new Long(47);
			public static final Object claveParametroModalidadEstablecerEnHoraFija = new Long(48);
		//TOPE DIARIO O SEMANAL DE HORAS EXTRAS			
			public static final Object claveParametroUtilizarTopeDiarioHorasExtras = new Long(49);
			public static final Object claveParametroTopeHorasDoblesDiario = new Long(50);
			public static final Object claveParametroTopeHorasDoblesSemanal = new Long(51);			
		//SOLICITUD DE AUTORIZACION DE HORAS EXTRAS
			public static final Object claveParametroSolicitarAutorizacionExcedeCantidadHrsExtras = new Long(52);
			public static final Object claveParametroCantidadHorasExtrasNoRequierenutorización = new Long(53);			
		//TIPO DE REDONDEO PARA LAS HORAS ORDINARIAS
			public static final Object claveParametroTipoRedondeoHorasOrdinarias = new Long(54);
			public static final Object claveParametroTipoRedondeoHorasOrdinariasRedondeoFactorRedondeo = new Long(55);
			public static final Object claveParametroTipoRedondeoHorasOrdinariasTabla = new Long(56);

	//TIEMPO DE COMIDA
		
		//PRIMER COFFE BREAK		
			public static final Object claveParametroActivarPrimerCoffeBreak = new Long(57);
			public static final Object claveParametroActivarChecadaSalidaEntradaPrimerCoffeBreak = new Long(58);
			public static final Object claveParametroEtiquetaPrimerCoffeBreak = new Long(59);
			public static final Object claveParametroGeneroPrimerCoffeBreak = new Long(60);
		//CONFIGURAR TIEMPO DE COMIDA
			public static final Object claveParametroActivarTiempoComida = new Long(61);
			public static final Object claveParametroModalidadTiempoComer = new Long(62);
			public static final Object claveParametroModalidadTiempoComerEspecificaTiempoYMargenTiempoComida = new Long(63);
			public static final Object claveParametroModalidadTiempoComerEspecificaHorario = new Long(64);
			public static final Object claveParametroChecarSalidaComer = new Long(65);
			public static final Object claveParametroToleranciaAntesComida = new Long(66);
			public static final Object claveParametroRestringirSalidaComerAntesTiempo = new Long(67);
			public static final Object claveParametroToleranciaDespuesComida = new Long(68);
			public static final Object claveParametroConsiderarRetardoExcedeToleranciaDespuesEntrada = new Long(69);


		//TRATAMIENTO DEL TIEMPO DE COMIDA
			public static final Object claveParametroTratamientoTiempoComer = new Long(70);
			public static final Object claveParametroTratamientoIncluirTiempoOrdinario = new Long(71);
			public static final Object claveParametroTratamientoNoConsiderarTiempoOrdinario = new Long(72);

		//SEGUNDO COFFE BREAK		
			public static final Object claveParametroActivarSegundoCoffeBreak = new Long(73);
			public static final Object claveParametroActivarChecadaSalidaEntradaSegundoCoffeBreak = new Long(74);
			public static final Object claveParametroEtiquetaSegundoCoffeBreak = new Long(75);
			public static final Object claveParametroGeneroSegundoCoffeBreak = new Long(76);
			

	//TIEMPO EXTRA
		//TRATAMIENTO DEL TIEMPO EXTRA
			public static final Object claveParametroTrataTExEmpleadoTieneTiempoExtraLlegaAntesHora = new Long(77);
			public static final Object claveParametroTrataTExEmpleadoTieneTiempoExtraDisponeSuHoraComida = new Long(78);
			public static final Object claveParametroTrataTExEmpleadoAsisteDiasFestivos = new Long(79);
			public static final Object claveParametroTrataTExDiasFestivosIndicarSePagaHorasExtras = new Long(80);
			public static final Object claveParametroTrataTExDiasFestivosTopeDiarioOSemanal = new Long(81);
			public static final Object claveParametroTrataTExDiasFestivosIndicarSiPagaElDiaFestivoTrabajado = new Long(82);
			public static final Object claveParametroTrataTExCuandoEmpleadoAsisteDiasDescanso = new Long(83);
			public static final Object claveParametroTrataTExDiasDescansoIndicarSiPagaHorasExtras = new Long(84);
			public static final Object claveParametroTrataTExDiasDescansoTopeDiariooSemanal = new Long(85);
			public static final Object claveParametroTrataTExDiasDescansoIndicarSiPagaDescansoTrabajado = new Long(86);
					
		//TIEMPO EXTRA COMO OPCION DE INSERCION EN LA ASISTENCIA
			public static final Object claveParametroEmpleadoTieneTiempoExtraCuandoSaleDespuesSuHoraSalida = new Long(87);
			public static final Object claveParametroUsarTiempoExtraCompensarTiempoOrdinarioNoCompletado = new Long(88);
			public static final Object claveParametroTiempoMinimoConsiderarTiempoExtra = new Long(89);			
		//TIPO DE REDONDEO PARA LAS HORAS EXTRAS
			public static final Object claveParametroTipoRedondeoParaHorasExtras = new Long(90);
			public static final Object claveParametroTipoRedondeoRedondeoYFactorRedondeo = new Long(91);
			public static final Object claveParametroTipoRedondeoTabla = new Long(92);

	//FALTAS
		//RETARDOS x RETARDOS En <TIEMPO> Transformados en Faltas
			public static final Object claveParametroAplicarReglaRetardosXRetardosEnYDiasEquivaleAZFaltas = new Long(93);
			public static final Object claveParametroNumeroRetardos = new Long(94);
			public static final Object claveParametroNumeroDiasNaturalesOcurrieronRetardos = new Long(95);
			public static final Object claveParametroNumeroFaltasConsiderar = new Long(96);

	//DIAS DE DESCANSO
		//TRATAMIENTO DEL SEPTIMO DIA
			public static final Object claveParametroTratamientoSeptimoDia = new Long(97);
			public static final Object claveParametroProporcional = new Long(98);
			public static final Object claveParametroPagarCompleto = new Long(99);
			public static final Object claveParametroMinimoTrabajarPagoSeptimoDia = new Long(100);
	
	//PARAMETROS PARA LA SEGURIDAD
		public static final Object claveParametroTipoAccionMascarasResultado = new Long(101);
		public static final Object claveParametroMascarasResultado = new Long(102);
		public static final Object claveParametroMascaraSueldos = new Long(103);
		public static final Object claveParametroMascaraSueldoDiario = new Long(104);
		public static final Object claveParametroMascaraSalarioDiarioIntegrado = new Long(105);
		public static final Object claveParametroMascaraParaHoras = new Long(106);
		
	//OTROS
		public static final Object claveParametroCategoriaPuesto = new Long(107);
		public static final Object claveParametroSubcuenta = new Long(108);
		public static final Object claveParametroUbicacionReportesFijos = new Long(109);
		public static final Object claveParametroDirectorioReporteNomina = new Long(110);
		public static final Object claveParametroLogoReporteFijos = new Long(111);
		public static final Object claveParametroTasaImpuestoEstatal = new Long(112);
		public static final Object claveParametroExportarReporte = new Long(113);
		public static final Object claveParametroTipoDato = new Long(114);
		public static final Object claveParametroSeleccionTextoFocus = new Long(115);
		public static final Object claveParametroPermiteFiltroNomina = new Long(116);
		public static final Object claveParametroVersionCalculoPrestamoAhorro = new Long(117);
		public static final Object claveParametroPagarIMSSDiasNaturales = new Long(118);
		public static final Object claveParametroDirectorioReciboCFDI = new Long(119);
		public static final Object claveParametroDirectorioReciboCFDIAsimilados = new Long(120);
		public static final Object claveParametroAsignacionConceptoDespensa = new Long(121);
		public static final Object claveParametroControlRegistrosPatronales = new Long(122);
		public static final Object claveParametroActivarCreditoInfonavit = new Long(123);
		public static final Object claveParametroPermitirPagarPrimaVacacional = new Long(124);
		public static final Object claveParametroDefinirDiasParaDerechoAPTU = new Long(125);
		public static final Object claveParametroCalculoDeISRPorPTU = new Long(126);
		public static final Object claveParametroCuandoPagarPTU = new Long(127);
		public static final Object claveParametroPermitirModificarPTU = new Long(128);
		/**
		 * This is the highest identifier in the class; across all groups the Long keys cover every
		 * whole number from 1 to 129 once with no gaps, so 130 is the next unused value.
		 */
		public static final Object claveParametroDescontarFaltasModoAjusteMes = new Long(129);

//ELEMENTOS DE APLICACION DE PENALIDADES
		public static final Object claveElementoAplicacionPeriodicidad = "14";
		public static final Object claveElementoAplicacionRazonSocial = "01";
		public static final Object claveElementoAplicacionRegistroPatronal = "02";
		public static final Object claveElementoAplicacionUsuario = "15";

//CLAVE DE SISTEMA DE LAS BASES DE CALCULO GENERALES
		public static final Object claveBaseNominaISR = "01";
		public static final Object claveBaseNominaIMSS = "02";
		public static final Object claveBaseNominaInfonavit = "03";
		public static final Object claveBaseNominaPTU = "04";
		public static final Object claveBaseNominaISN = "05";
		public static final Object claveBaseNominaDespensa = "06";
		public static final Object claveBaseNominaFondoAhorro = "07";
		public static final Object claveBaseNominaAguinaldo = "08";

//TIPO DE BASES PARA AFECTAR EL IMSS
		public static final Object tipoBaseAfectaIMSSFijo = 0;
		public static final Object tipoBaseAfectaIMSSVariable = 1;

//TIPO DE BASES PARA AFECTAR LA NOMINA
		public static final Object tipoBaseAfectaISRNormal = 0;
		public static final Object tipoBaseAfectaISRDirecto = 1;
		public static final Object tipoBaseAfectaISRAnual = 2;


//TIPO DE SALARIOS
		public static final Object tipoSalarioFijo = 0;
		public static final Object tipoSalarioVariable = 1;
		public static final Object tipoSalarioMixto = 2;

//CLAVES DE SISTEMA PARA LAS TABLAS DE NOMINA REFERIDAS
		public static final Object claveTipoTablaISR = "01";
		public static final Object claveTipoTablaSubsidio = "02";
		public static final Object claveTipoTablaDiasFestivos = "03";
		public static final Object claveTipoTablaZonaZalarial = "04";
		public static final Object claveTipoTablaFactorIntegracion = "05";
		public static final Object claveTipoTablaISRAnual = "06";
		public static final Object claveTipoTablaSUBSIDIOAnual = "07";
		public static final Object claveTipoTablaISRPeriodicidad = "08";
		public static final Object claveTipoTablaSubsidioPeriodicidad = "09";

//OPCIONES DE ID's PARA LAS TABLAS DE NOMINA (SELECT)
		public static final Object opcionParametroTablaISRMensual = "1";
		public static final Object opcionParametroTablaISRPeriodicidad = "2";
		public static final Object opcionParametroTablaISRAnual = "3";
		
	// OPCIONES DE ID's PARA LOS PAGOS DE SALARIOS
		public static final Object opcionParametroPagarPorHoras = "1";
		/**
		 * Salary-period options run "1" to "4", with the daily option sharing "1" with the hourly
		 * option above.
		 */
		public static final Object opcionParametroSalarioDiario = "1";
		public static final Object opcionParametroSalarioSemanal = "2";
		public static final Object opcionParametroSalarioQuincenal = "3";
		public static final Object opcionParametroSalarioMensual = "4";
		
	//VALORES ACCION
				public static final Object opcionParametroHorasNaturales = "1";
				public static final Object opcionParametroHorasHSM = "2";
	//DIAS NATURALES
		public static final Object opcionParametroPagarPorDiaNatural = "1";


//CLAVES DE EXCEPCIONES
	//CATEGORIA ASISTENCIA
		public static final Object claveExcepcionLaborado = "0";
		public static final Object claveExcepcionRetardo = "1";
		public static final Object claveExcepcionFalta = "2";
		public static final Object claveExcepcionAusentismo = "3"; 
		public static final Object claveExcepcionPermisoConSueldo = "4";
		public static final Object claveExcepcionPermisoSinSueldo = "5";
		public static final Object claveExcepcionIncapacidadPorEnfermedad = "6";
		public static final Object claveExcepcionIncapacidadPorAccidente = "7";
		public static final Object claveExcepcionIncapacidadPorMaternidad = "8";
		public static final Object claveExcepcionDescansoLaborado = "10";
		public static final Object claveExcepcionFestivoLaborado = "11";
		public static final Object claveExcepcionDomingoLaborado = "12";
		public static final Object claveExcepcionTiempoExtra = "13";
		
	//CATEGORIA HORAS EXTRAS
		public static final Object claveExcepcionExtraDoble = "14";
		public static final Object claveExcepcionExtraTriple = "15";
		
	//CATEGORIA DIAS POR CALENDARIO
		public static final Object claveExcepcionFestivo = "16";
		public static final Object claveExcepcionDescanso = "17";		
		
//NATURALEZA DE LAS EXCEPCIONES
		public static final Object naturalezaExcepcionPercepcion = "1";
		public static final Object naturalezaExcepcionDeduccion = "0";		
		
//CONSTANTES DE CONCEPTOS FUNDAMENTALES PARA EL TIMBRADO
		public static final Object claveConceptoIncapacidadesSAT = "006";
		public static final Object claveConceptoHrsExtrasSAT = "019";
		
//CLAVE DE FUENTE DE DATOS
		public static final String claveFuenteDatosEmpleados = "1";
		public static final String claveFuenteDatosMovimientos = "2";
		public static final String claveFuenteDatosCentroDeCostos = "3";
		public static final String claveFuenteDatosConceptos = "4";
		public static final String claveFuenteDatosDepartamentos = "5";
		public static final String claveFuenteDatosRegistroIncapacidad = "6";
		public static final String claveFuenteDatosAhorrosMovimientos = "7";
		public static final String claveFuenteDatosCreditosMovimientos = "8";
		public static final String claveFuenteDatosComprobante = "9";
		/**
		 * Data-source keys run from "1" to "10" with no padding, so the last key has two
		 * characters while the others have one.
		 */
		public static final String claveFuenteDatosCFDIEmpleado = "10";
}
