package com.fendevia.funciones;

/**
 * El siguiente algoritmo se construye como una función que
 * acepte tres parametros como mínimo, la cifra a redondear
 * el factor por el cual se devolverán los decimales de la cifra
 * y un valor mínimo que le permita redondear coretamente
 * 
 * * valueOfType me devuelve el tipo de valor de
 * decimal necesito la cadena de todo el factor
 * se parsea y devolvemos el tipo que es
 * 
 * * valueOfMultiple me devuelve el valor de multiplo
 * tambien necesitamos a todo el factor y lo sacamos
 * devolvemos el valor multiplo
 */
public class RoundingANumber {

	/**
	 * Rounds importValue to a multiple of factor. minimum is the remainder at which the result
	 * moves up one step instead of down. The factor's first significant digit must be 1 or 5;
	 * otherwise no branch runs and 0 is returned (factor 2 reads as type "."). The scan assumes
	 * plain notation, but Double.toString switches to E notation below 0.001 and from 10^7 up.
	 * A negative amount is rounded as its absolute value, so -4755.4 gives -4760.
	 */
	public static double round(double importValue, double factor, double minimum) {
		long valueMultiple = 0;
		double result = 0;
		
		if (importValue < 0) {
			return -round(-importValue, factor, minimum);
		}
		
		{// CALCULAMOS EL TIPO FACTOR  
			// Examples: 10 gives "1", 50 gives "5", 0.01 gives ".1", 0.05 gives ".5".
			String type = valueOfType(String.valueOf(factor));
			String sFactor = String.valueOf(factor);
					
			if(type.equals(".1")){
				// For a ".1" factor, valueMultiple is 1/factor: 0.01 gives 100.
				valueMultiple=valueOfMultipleDecimals(sFactor, ".1");
				result = factorDecimalsOf1(importValue, factor, minimum, valueMultiple);
			}/////////del factor multiplo decimales 1 
			
			if(type.equals(".5")){
				// For a ".5" factor, valueMultiple is 1/(2*factor): 0.05 gives 10 and 0.5 gives 1.
				valueMultiple=valueOfMultipleDecimals(sFactor, ".5");			
				result = factorDecimalsOf5(importValue, factor, minimum, valueMultiple);			
			}/////////del factor multiplo decimales 5 
			
			if(type.equals("1")){
				// For a "1" factor, valueMultiple equals the factor: 10 gives 10.
				valueMultiple=valueOfMultiple(sFactor, "1");
				result = factorOf1(importValue, factor, minimum, valueMultiple);
			}/////////del factor multiplo 1
			
			if(type.equals("5")){
				// For a "5" factor, valueMultiple is twice the factor (5 gives 10, 50 gives 100),
				// so one unit of the scaled value spans two steps.
				valueMultiple=valueOfMultiple(sFactor, "5");
				result = factorOf5(importValue, factor, minimum, valueMultiple);
			}/////del factor multiplo 5
		
		}/////del calculo del tipo factor
		
		
	return result;
	
}/////del metodo principal round
	

	/** LA CIFRA QUE REGRESO ES CON NUMERICO 1
	 * ***************************************
	 * DEPENDIENDO DE EL MINIMO 
	 * @param importValue cifra con valor a redondear
	 * @param factor cantidad por el cual se redondea
	 * @param minimum mimino que ha de tener la cifra para redondear
	 * @param valueMultiple valor multiplo de 1
	 * @return Cifra de valor numerico 1 en la unidad
	 */
	private static double factorOf1(double importValue, double factor, double minimum,long valueMultiple){
		long entireValue = 0;
		double decimalValue = 0, roundValue = 0;
		
		// Example with factor 10 and minimum 5: 4754.5 scales to 475.45; 0.45 < 0.5, so the result
		// is 4750. 4755.4 has fraction 0.554, so the result is 4760.
		entireValue = (long) (importValue / valueMultiple);
		decimalValue = (importValue / valueMultiple) - entireValue;
		
		//como el minimo nos evalua cifras entre 0-0.000...1 vamos a dividir al minimo para que se adecue a esos valores
		if(decimalValue<minimum/valueMultiple){
			roundValue=entireValue;
			roundValue=roundValue*valueMultiple;
		}else{
			roundValue=entireValue;
			roundValue=roundValue*valueMultiple;
			roundValue+=factor;
		}/// condicional en caso de que el decimal supere al minimo
	
		return roundValue;
	}///////////////del metodo referenciado factorOf1
	
	

	/** LA CIFRA QUE REGRESO ES CON NUMERICO 5 
	 * ***************************************
	 * DEPENDIENDO DEL MINIMO DE LA DECENA
	 * @param importValue cifra con valor a redondear
	 * @param factor cantidad por el cual se redondea
	 * @param minimum mimino que ha de tener la cifra para redondear
	 * @param valueMultiple valor multiplo de 5
	 * @return Cifra de valor numerico 5 en la decena
	 */
	private static double factorOf5(double importValue, double factor, double minimum,long valueMultiple){
		long entireValue = 0; 
		double decimalValue = 0, roundValue = 0, temporal=0;// ESAS SON VARIABLES TEMPORALES
		entireValue = (long) (importValue / valueMultiple);
		decimalValue = (importValue / valueMultiple) - entireValue;

		//como el minimo nos evalua cifras entre 0-0.000...1 vamos a dividir al minimo para que se adecue a esos valores
		if(decimalValue>factor/valueMultiple){
			temporal=decimalValue-factor/valueMultiple;
			if(temporal< minimum/valueMultiple){
				roundValue=entireValue*valueMultiple + factor;
			}else{
				roundValue=(entireValue*valueMultiple)+factor+factor;
			}/// condicional en caso de que el excedente supere al minimo
			temporal=entireValue+decimalValue;
		}else{
			temporal=decimalValue;
			if(temporal<minimum/valueMultiple){
				roundValue=entireValue*valueMultiple;
			}else{
				roundValue=entireValue*valueMultiple+factor;
			}/// condicional omitiendo la decena 
		}/////CONDICIONAL SI EL DECIMAL TOMA MAS DE LA MITAD DE 5 o solo 5
		
	
		return roundValue;
	}///////////////del metodo referenciado factorOf5




	/**
	 * Los factorDecimal son los que aceptan
	 * los valores decimales
	 * entonces los multiplicamos por si mismos
	 * y fragmentamos su valor a el valor entero y decimal
	 * 
	 * LA CIFRA QUE REGRESO ES CON NUMERICO 1 Decimal
	 * ***************************************
	 * DEPENDIENDO DEL MINIMO  
	 * @param importValue cifra con valor a redondear
	 * @param factor cantidad por el cual se redondea
	 * @param minimum mimino que ha de tener la cifra para redondear
	 * @param valueMultiple valor multiplo de 1
	 * @return Cifra de valor numerico 1 en la unidad
	 */	
	private static double factorDecimalsOf1(double importValue, double factor, double minimum,long valueMultiple){
		long entireValue = 0;
		double decimalValue = 0, roundValue = 0;
		
		// Example with factor 0.1 and minimum 0.05: 4750.44 scales to 47504.4; 0.4 < 0.5, so the
		// result is 4750.4. 4750.47 has fraction 0.7, so the result is 4750.5.
		entireValue = (long) (importValue * valueMultiple);
		decimalValue = importValue*valueMultiple - entireValue;
		
		if(decimalValue<minimum*valueMultiple){
			roundValue=entireValue;
			roundValue=roundValue/valueMultiple;
		}else{
			roundValue=entireValue;
			roundValue=(roundValue/valueMultiple)+factor;
		}/// condicional en caso de que el decimal supere al minimo  
	
		return roundValue;
	}///////////////del metodo referenciado factorDecimalsOf1
	

	
	/** LA CIFRA QUE REGRESO ES CON NUMERICO 5 DecIMAL
	 * ***********************************************
	 * DEPENDIENDO DEL MINIMO DE LA DECENA
	 * @param importValue cifra con valor a redondear
	 * @param factor cantidad por el cual se redondea
	 * @param minimum mimino que ha de tener la cifra para redondear
	 * @param valueMultiple valor multiplo de 5
	 * @return Cifra de valor numerico 5 en la decena 
	 */
	private static double factorDecimalsOf5(double importValue, double factor, double minimum,long valueMultiple){
		long entireValue = 0; 
		double decimalValue = 0, roundValue = 0, temporal=0;// ESAS SON VARIABLES TEMPORALES

		entireValue = (long)(importValue*valueMultiple);
		decimalValue = (importValue*valueMultiple) - entireValue;

		// Example with factor 0.5 and minimum 0.25 (valueMultiple 1): 4750.24 gives 4750, and
		// 4750.8 has excess 0.3, so the result is 4751.
		if(decimalValue>factor*valueMultiple){
			temporal=decimalValue-factor*valueMultiple;
			if(temporal<minimum*valueMultiple){
				roundValue=entireValue;
				roundValue=(roundValue/valueMultiple) + factor;
			}else{
				roundValue=entireValue;
				roundValue=(roundValue/valueMultiple)+factor+factor;
			}/// condicional en caso de que el excedente supere al minimo
			temporal=entireValue+decimalValue;
		}else{
			temporal=decimalValue;	
			if(temporal<minimum*valueMultiple){
				roundValue=entireValue;
				roundValue=(roundValue/valueMultiple);
			}else{
				roundValue=entireValue;
				roundValue=(roundValue/valueMultiple)+factor;
			}/// condicional omitiendo la decena 
		}/////CONDICIONAL SI EL DECIMAL TOMA MAS DE LA MITAD DE 5 o solo 5
		
		return roundValue;
	}///////////////del metodo referenciado factorDecimalsOf5
	

	/**
	 * MANDAME EL FACTOR YO TE DEVOLVERE EL TIPO
	 * DEL FACTOR:
	 * 
	 * SI EL TIPO ES 5
	 * EL FACTOR NO CONTIENE PUNTO POR LOS QUE EL VALOR MULTIPLE LO 
	 * AUMENTAMOS DE 0.1 A 1 CONSTANTEMENTE
	 * 
	 * SI EL TIPO ES .1
	 * LA LONG SIGNIFICA QUE ENTRE PUNTO Y #1 SIEMPRE IRAN### LOS 
	 * ACEPTAREMOS HASTA 10 VECES
	 * RECORDANDO QUE EL MULTIPLO ES 10
	 * 
	 * SI EL TIPO ES 1
	 * EL FACTOR TENDRA UN VALOR MULTIPLO 1
	 * 0.1,0.00001,1,50,1000......0(contadorLongitudMayor10))1

	 * @param sFactor factor en forma de cadena
	 * @return tipo del factor (".1", ".5", "1" o "5")
	 */
	private static String valueOfType(String sFactor){
		// The first '1' or '5' ends the scan, and a '.' seen before it prefixes the type. "2.0"
		// yields "." because '2' is ignored.
		Boolean count = false;
		String type = "";
		for(int x=0;x<sFactor.length();x++){
			if(!count){
				if(sFactor.charAt(x)=='.'){
					type+=".";
					count=false;
				}///el factor cuenta con punto el entonces es de decimal
				if(sFactor.charAt(x)=='1'){
					type+="1";
					count=true;
				}///el primer digito significativo es 1
				if(sFactor.charAt(x)=='5'){
					type+="5";
					count=true;
				}///el primer digito significativo es 5
			}///mientras no se encuentre el digito significativo
		}/////recorremos el factor
	
		return type;
	}///////////////del metodo referenciado valueOfType
	 
	
	/**
	 * MANDAME EL FACTOR Y EL TIPO Y YO TE DEVUELVO
	 * EL VALOR MULTIPLO SIN DECIMALES DEL FACTOR:
	 * 
	 * SI EL TIPO ES 5
	 * EL FACTOR NO CONTIENE PUNTO POR LOS QUE EL VALOR 10 
	 * TE LO REGRESAREMOS
	 * 
	 * SI EL TIPO ES 1
	 * EL FACTOR TENDRA UN VALOR MULTIPLO 1
	 * 0.1,0.00001,1,50,1000......0(contadorLongitudMayor10))1

	 * @param sFactor factor en forma de cadena
	 * @return valor multiplo del factor
	 */	private static long valueOfMultiple(String sFactor, String type){
		// value holds the base times 10 per character read, then drops one power at the '.'.
		// Example "50.0" with type "5": 10, 100, 1000, then 100.
		long value = 0, mult=1;
		Boolean count= false;

		for(int x=0;x<sFactor.length();x++){
			if(!count){
				if(type.equalsIgnoreCase("1")){
					value=1*mult;
				}///el factor tiene de tipo 1
				if(type.equalsIgnoreCase("5")){
					value=10*mult;
				}///el factor tiene de tipo 5
				if(sFactor.charAt(x)=='.'){
					value=value/10;
					count=true;
				}///al llegar al punto termina la parte entera
			}///no exista un punto el entonces no es decimal
			mult=mult*10;
		}/////recorremos el factor
	
		return value;
	}///////////////del metodo referenciado valueOfMultiple
	 

	/**
	 * MANDAME EL FACTOR Y EL TIPO Y YO TE DEVUELVO EL VALOR MULTIPLO DE LA 
	 * 
	 * SI EL TIPO ES .1
	 * LA LONG SIGNIFICA QUE ENTRE PUNTO Y #1 SIEMPRE IRAN### LOS 
	 * ACEPTAREMOS HASTA 10 VECES MULTIPLICANDOLOS
	 * RECORDANDO QUE EL MULTIPLO ES 10
	 * EN EL INICIO ES MAYOR LA MULTIPLICACION DE .00001 A 1e5
	 * IRE MODICANDO ESE VALORY AUMENTANDO POR 10
	 * 
	 * EN EL PUNTO LE CAMBIO EL IMPACTO DE VALOR A
	 * DECIMAL TYPE 1
	 * 
	 * SI EL TIPO ES .5
	 * NO CUMPLE CON NADAHASTA QUE SU VALOR ES 1
	 * ENTONCES VOY A RECORRER LA DECENA GANANDO MULTIPLES 1
	 * PERO SE EL VABOR TOTAL QUE ME TERMINA A DAR ES DE 1 HASTA 1e6
	 * ME SOBRAN UN 0
	 *  
	 * @param sFactor factor en forma de cadena
	 * @return valor multiplo de los decimales del factor
	 */
	private static long valueOfMultipleDecimals(String sFactor, String type){	
		// At the '.', mult restarts at 1. Example "0.01" with type ".1": value goes 10, 100, 1000,
		// stops at the '1', and returns 100.
		long value = 0, mult=1;
		Boolean count= false;
	 
		for(int x=0;x<sFactor.length();x++){
			if(!count){
				if(sFactor.charAt(x)=='.'){
					mult=1;
					count=true;
				}///cuando encuentre el punto voy a encontrar el decimal necesario
			}///si no hay un punto voy a recorrerlo para ganar multiplos
			
			if(count){//si hay punto voy a aceptar numero por numero
				if(type.equalsIgnoreCase(".1")){
					if(sFactor.charAt(x)=='1'){
						count=false;
					}///al encontrar el 1 se deja de contar
					value=10*mult;
				}///el factor tiene de tipo .1
				
				if(type.equalsIgnoreCase(".5")){
					if(sFactor.charAt(x)=='5'){
						count=false;
					}///al encontrar el 5 se deja de contar
					value=1*mult;
				}///el factor tiene de tipo1 para un valor 5 decimal
			}///ahora que su valor es .A1
			mult=mult*10;
		}/////recorremos el factor
	
		// The division is needed because the '.' itself was counted as one power of ten.
		return value/10; //se quita el cero que sobra
	}///////////////del metodo referenciado valueOfMultipleDecimal
	
	
	
	public static void main(String[] args) {
		//PROBANDO Factor de 0.5, .05 y .005
		round(4750.1,.5,0.25);
		round(4750.624,.05,0.025);
		round(4750.625,.05,0.025);
		round(4750.2374,.005,0.0025);
		round(4750.2375,.005,0.0025);
		
		//PROBANDO FACTOR 1
		round(4750,1,0.50);
		round(4750.54,1,0.50);
		round(4750.5,1,0.50);
		
		//PROBANDO Factor de 10
		round(4754.5,10,5);
		round(4755.4,10,5);
		
		//PROBANDO Factor de 100
		round(4749.5,100,50);
		round(4750.4,100,50);
		
		//PROBANDO Factor de 5
		round(4242.49,5,2.5);
		round(4242.5,5,2.5);
		
		//PROBANDO Factor de 50
		round(4224.45,50,25);
		round(4225.45,50,25);
		
		//PROBANDO Factor de 500
		round(4249.45,500,250);
		round(4250.45,500,250);
		
		//PROBANDO FACTOR .1
		round(4750.44,.1,0.05);
		round(4750.45,.1,0.05);
		
		//PROBANDO FACTOR .01
		round(4750.884,.01,0.005);
		round(4750.885,.01,0.005);
		//PROBANDO FACTOR .001
		round(4750.3474,.001,0.0005);
		round(4750.3475,.001,0.0005);
		
		//PROBANDO FACTOR .5
		round(4750.24,.5,0.25);
		round(4750.25,.5,0.25);
		
		//PROBANDO Factor de .05
		round(4750.624,.05,0.025);
		round(4750.625,.05,0.025);
		
		//PROBANDO Factor de .005
		round(4750.2374,.005,0.0025);
		round(4750.2375,.005,0.0025);
	}///del main

}//de la clase RoundingANumber
