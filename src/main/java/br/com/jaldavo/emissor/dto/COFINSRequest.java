/*
 * Holds four text values for one COFINS block as a mutable, serializable bean; every field starts
 * null and is stored exactly as given, with no parsing or checking.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class COFINSRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Numeric values stay Strings, so formatting such as decimal places is whatever the caller
	 * supplied.
	 */
	private String CST;
	private String vBC;
	private String pCOFINS;
	private String vCOFINS;

	public String getCST() {
		return CST;
	}

	public void setCST(String CST) {
		this.CST = CST;
	}

	public String getvBC() {
		return vBC;
	}

	public void setvBC(String vBC) {
		this.vBC = vBC;
	}

	public String getpCOFINS() {
		return pCOFINS;
	}

	public void setpCOFINS(String pCOFINS) {
		this.pCOFINS = pCOFINS;
	}

	public String getvCOFINS() {
		return vCOFINS;
	}

	public void setvCOFINS(String vCOFINS) {
		this.vCOFINS = vCOFINS;
	}
}
