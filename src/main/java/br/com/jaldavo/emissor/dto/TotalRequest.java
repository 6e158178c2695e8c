/*
 * Holds invoice totals as BigDecimal amounts. Every field starts at BigDecimal.ZERO, so reading a
 * total never yields null unless a setter was given null. vBCST, vST, vFrete, vSeg, vII, vIPI and
 * vOutro have getters but no setters, so in this class they always read ZERO.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class TotalRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * BigDecimal.ZERO has scale 0, and adding a scale-2 amount to it keeps scale 2; for example,
	 * ZERO plus 10.50 gives 10.50.
	 */
	private BigDecimal vBC = BigDecimal.ZERO;
	private BigDecimal vICMS = BigDecimal.ZERO;
	private BigDecimal vBCST = BigDecimal.ZERO;
	private BigDecimal vST = BigDecimal.ZERO;
	private BigDecimal vProd = BigDecimal.ZERO;
	private BigDecimal vFrete = BigDecimal.ZERO;
	private BigDecimal vSeg = BigDecimal.ZERO;
	private BigDecimal vDesc = BigDecimal.ZERO;
	private BigDecimal vII = BigDecimal.ZERO;
	private BigDecimal vIPI = BigDecimal.ZERO;
	private BigDecimal vPIS = BigDecimal.ZERO;
	private BigDecimal vCOFINS = BigDecimal.ZERO;
	private BigDecimal vOutro = BigDecimal.ZERO;
	/**
	 * vNF is set on its own; nothing here derives it from vProd, vDesc or the other totals.
	 */
	private BigDecimal vNF = BigDecimal.ZERO;
	private BigDecimal vTotTrib = BigDecimal.ZERO;

	public BigDecimal getvBC() {
		return vBC;
	}

	public void setvBC(BigDecimal vBC) {
		this.vBC = vBC;
	}

	public BigDecimal getvICMS() {
		return vICMS;
	}

	public void setvICMS(BigDecimal vICMS) {
		this.vICMS = vICMS;
	}

	public BigDecimal getvBCST() {
		return vBCST;
	}

	public BigDecimal getvST() {
		return vST;
	}

	public BigDecimal getvProd() {
		return vProd;
	}

	public void setvProd(BigDecimal vProd) {
		this.vProd = vProd;
	}

	public BigDecimal getvFrete() {
		return vFrete;
	}

	public BigDecimal getvSeg() {
		return vSeg;
	}

	public BigDecimal getvDesc() {
		return vDesc;
	}

	public void setvDesc(BigDecimal vDesc) {
		this.vDesc = vDesc;
	}

	public BigDecimal getvII() {
		return vII;
	}

	public BigDecimal getvIPI() {
		return vIPI;
	}

	public BigDecimal getvPIS() {
		return vPIS;
	}

	public void setvPIS(BigDecimal vPIS) {
		this.vPIS = vPIS;
	}

	public BigDecimal getvCOFINS() {
		return vCOFINS;
	}

	public void setvCOFINS(BigDecimal vCOFINS) {
		this.vCOFINS = vCOFINS;
	}

	public BigDecimal getvOutro() {
		return vOutro;
	}

	public BigDecimal getvNF() {
		return vNF;
	}

	public void setvNF(BigDecimal vNF) {
		this.vNF = vNF;
	}

	public BigDecimal getvTotTrib() {
		return vTotTrib;
	}

	public void setvTotTrib(BigDecimal vTotTrib) {
		this.vTotTrib = vTotTrib;
	}
}
