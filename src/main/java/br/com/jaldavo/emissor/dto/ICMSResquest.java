/*
 * Holds seven text fields for one ICMS block as a mutable, serializable bean; nothing here
 * computes vICMS from vBC and pICMS, so the caller supplies each value and their consistency.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class ICMSResquest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * orig, CST and modBC are codes kept as Strings, so leading zeros are preserved.
	 */
	private String orig;
	private String CST;
	private String modBC;
	private String pICMS;
	private String pRedBC;
	private String vBC;
	private String vICMS;

	public String getOrig() {
		return orig;
	}

	public void setOrig(String orig) {
		this.orig = orig;
	}

	public String getCST() {
		return CST;
	}

	public void setCST(String CST) {
		this.CST = CST;
	}

	public String getModBC() {
		return modBC;
	}

	public void setModBC(String modBC) {
		this.modBC = modBC;
	}

	public String getpICMS() {
		return pICMS;
	}

	public void setpICMS(String pICMS) {
		this.pICMS = pICMS;
	}

	public String getpRedBC() {
		return pRedBC;
	}

	public void setpRedBC(String pRedBC) {
		this.pRedBC = pRedBC;
	}

	public String getvBC() {
		return vBC;
	}

	public void setvBC(String vBC) {
		this.vBC = vBC;
	}

	public String getvICMS() {
		return vICMS;
	}

	public void setvICMS(String vICMS) {
		this.vICMS = vICMS;
	}
}
