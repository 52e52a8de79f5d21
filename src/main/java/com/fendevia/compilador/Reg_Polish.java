package com.fendevia.compilador;

/**
 * One instruction of the postfix program, and one slot of the run-time stack. codigo is the token
 * code, desp its position in the matching table or a jump target, nro and str the value, and
 * logico the result of a comparison or a logical operator.
 */
public class Reg_Polish {

    private Integer codigo;
    private Integer desp;
    private Double nro;
    private String str;
    private Boolean logico;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getDesp() {
        return desp;
    }

    public void setDesp(Integer desp) {
        this.desp = desp;
    }

    public Double getNro() {
        return nro;
    }

    public void setNro(Double nro) {
        this.nro = nro;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Boolean getLogico() {
        return logico;
    }

    public void setLogico(Boolean logico) {
        this.logico = logico;
    }
}
