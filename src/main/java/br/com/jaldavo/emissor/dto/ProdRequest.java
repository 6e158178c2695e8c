/*
 * Holds one product line as a mutable, serializable bean with fifteen text fields and an
 * IndicadorTotalEnum indTot. Quantities and values are not parsed or multiplied here, so whether
 * vProd equals qCom times vUnCom is up to the caller. Every field starts null.
 */
package br.com.jaldavo.emissor.dto;

import br.com.jaldavo.emissor.enums.IndicadorTotalEnum;

import java.io.Serializable;

public class ProdRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cProd;
	private String cEAN;
	private String xProd;
	/**
	 * NCM, CFOP and cEAN are Strings, so a code such as "01012100" keeps its leading zero.
	 */
	private String NCM;
	private String cest;
	private String CFOP;
	private String uCom;
	/**
	 * qCom and vUnCom are text: for example "2.0000" and "10.50" would imply a vProd of "21.00",
	 * but nothing in this class works that out.
	 */
	private String qCom;
	private String vUnCom;
	private String vProd;
	private String uTrib;
	private String qTrib;
	private String vUnTrib;
	private String vDesc;
	/**
	 * percetualTrib is spelled as it stands, and its getter and setter use the same spelling, so
	 * the bean property name matches it.
	 */
	private String percetualTrib;
	/**
	 * indTot holds IndicadorTotalEnum, where COMPOE has codigo 1 and NAO_COMPOE has 0.
	 */
	private IndicadorTotalEnum indTot;

	public String getcProd() {
		return cProd;
	}

	public void setcProd(String cProd) {
		this.cProd = cProd;
	}

	public String getcEAN() {
		return cEAN;
	}

	public void setcEAN(String cEAN) {
		this.cEAN = cEAN;
	}

	public String getxProd() {
		return xProd;
	}

	public void setxProd(String xProd) {
		this.xProd = xProd;
	}

	public String getNCM() {
		return NCM;
	}

	public void setNCM(String NCM) {
		this.NCM = NCM;
	}

	public String getCest() {
		return cest;
	}

	public void setCest(String cest) {
		this.cest = cest;
	}

	public String getCFOP() {
		return CFOP;
	}

	public void setCFOP(String CFOP) {
		this.CFOP = CFOP;
	}

	public String getuCom() {
		return uCom;
	}

	public void setuCom(String uCom) {
		this.uCom = uCom;
	}

	public String getqCom() {
		return qCom;
	}

	public void setqCom(String qCom) {
		this.qCom = qCom;
	}

	public String getvUnCom() {
		return vUnCom;
	}

	public void setvUnCom(String vUnCom) {
		this.vUnCom = vUnCom;
	}

	public String getvProd() {
		return vProd;
	}

	public void setvProd(String vProd) {
		this.vProd = vProd;
	}

	public String getuTrib() {
		return uTrib;
	}

	public void setuTrib(String uTrib) {
		this.uTrib = uTrib;
	}

	public String getqTrib() {
		return qTrib;
	}

	public void setqTrib(String qTrib) {
		this.qTrib = qTrib;
	}

	public String getvUnTrib() {
		return vUnTrib;
	}

	public void setvUnTrib(String vUnTrib) {
		this.vUnTrib = vUnTrib;
	}

	public String getvDesc() {
		return vDesc;
	}

	public void setvDesc(String vDesc) {
		this.vDesc = vDesc;
	}

	public String getPercetualTrib() {
		return percetualTrib;
	}

	public void setPercetualTrib(String percetualTrib) {
		this.percetualTrib = percetualTrib;
	}

	public IndicadorTotalEnum getIndTot() {
		return indTot;
	}

	public void setIndTot(IndicadorTotalEnum indTot) {
		this.indTot = indTot;
	}
}
