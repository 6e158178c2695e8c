/*
 * Holds four text values for one PIS block, stored unchanged and starting null; unlike
 * COFINSRequest, its code field is cst in lower case.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class PISRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cst;
	private String vBC;
	private String pPIS;
	private String vPIS;

	public String getCst() {
		return cst;
	}

	public void setCst(String cst) {
		this.cst = cst;
	}

	public String getvBC() {
		return vBC;
	}

	public void setvBC(String vBC) {
		this.vBC = vBC;
	}

	public String getpPIS() {
		return pPIS;
	}

	public void setpPIS(String pPIS) {
		this.pPIS = pPIS;
	}

	public String getvPIS() {
		return vPIS;
	}

	public void setvPIS(String vPIS) {
		this.vPIS = vPIS;
	}
}
