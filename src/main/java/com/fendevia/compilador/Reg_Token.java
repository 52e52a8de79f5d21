package com.fendevia.compilador;

/**
 * One scanned token: its text, its code, its position in the matching table (desp), and its
 * number or string value.
 */
public class Reg_Token {

    private Integer codigo;
    private Integer desp;
    private Double nro;
    private String str;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
