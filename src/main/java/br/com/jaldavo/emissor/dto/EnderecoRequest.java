/*
 * Holds an address as a mutable, serializable bean that EmitRequest and DestinatarioRequest both
 * use; its eleven fields are Strings, start null and are stored exactly as passed.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class EnderecoRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String xLgr;
	/**
	 * numero is text, so values that are not purely digits can be stored.
	 */
	private String numero;
	private String xCpl;
	private String xBairro;
	/**
	 * cMun, cep, cPais and fone are text rather than numbers, so leading zeros and formatting
	 * characters are kept exactly as sent.
	 */
	private String cMun;
	private String xMun;
	private String uf;
	private String cep;
	private String cPais;
	private String xPais;
	private String fone;

	public String getxLgr() {
		return xLgr;
	}

	public void setxLgr(String xLgr) {
		this.xLgr = xLgr;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getxCpl() {
		return xCpl;
	}

	public void setxCpl(String xCpl) {
		this.xCpl = xCpl;
	}

	public String getxBairro() {
		return xBairro;
	}

	public void setxBairro(String xBairro) {
		this.xBairro = xBairro;
	}

	public String getcMun() {
		return cMun;
	}

	public void setcMun(String cMun) {
		this.cMun = cMun;
	}

	public String getxMun() {
		return xMun;
	}

	public void setxMun(String xMun) {
		this.xMun = xMun;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getcPais() {
		return cPais;
	}

	public void setcPais(String cPais) {
		this.cPais = cPais;
	}

	public String getxPais() {
		return xPais;
	}

	public void setxPais(String xPais) {
		this.xPais = xPais;
	}

	public String getFone() {
		return fone;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}
}
