/*
 * Groups the tax data of one item: a total tax value kept as text, plus ICMS, PIS and COFINS
 * sub-requests, each stored as given.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class ImpostoRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so no number format is checked here.
	 */
	private String vTotTrib;
	private ICMSResquest ICMS;
	private PISRequest PIS;
	private COFINSRequest COFINS;
	
	public String getvTotTrib() {
		return vTotTrib;
	}
	public void setvTotTrib(String vTotTrib) {
		this.vTotTrib = vTotTrib;
	}
	public ICMSResquest getICMS() {
		return ICMS;
	}
	public void setICMS(ICMSResquest iCMS) {
		ICMS = iCMS;
	}
	public PISRequest getPIS() {
		return PIS;
	}
	public void setPIS(PISRequest pIS) {
		PIS = pIS;
	}
	public COFINSRequest getCOFINS() {
		return COFINS;
	}
	public void setCOFINS(COFINSRequest cOFINS) {
		COFINS = cOFINS;
	}
}
