/*
 * Holds an NFeRequest alongside chNFe, cStat, xMotivo, nProt, dhRecbto and other text values, a
 * byte array digVal and a caminhoXML path; every field starts null, and setters store exactly what
 * they receive.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class NFeProtResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Because this class is Serializable, the NFeRequest held here must also be serializable for
	 * Java serialization of this object to succeed.
	 */
	private NFeRequest nfeRequest;
	private String id;
	private String chNFe;
	private String xMotivo;
	private String cStat;
	private String dhRecbto;
	/**
	 * getDigVal and setDigVal pass the same array reference, so a caller's changes to the array
	 * show through this object.
	 */
	private byte[] digVal;
	private String nProt;
	/**
	 * tpAmb is a String here rather than a TipoAmbEnum; TipoAmbEnum.getAmbiente turns "1" or "2"
	 * into a constant.
	 */
	private String tpAmb;
	private String versaoAplic;
	private String caminhoXML;

	public NFeRequest getNfeRequest() {
		return nfeRequest;
	}

	public void setNfeRequest(NFeRequest nfeRequest) {
		this.nfeRequest = nfeRequest;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChNFe() {
		return chNFe;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	public String getxMotivo() {
		return xMotivo;
	}

	public void setxMotivo(String xMotivo) {
		this.xMotivo = xMotivo;
	}

	public String getcStat() {
		return cStat;
	}

	public void setcStat(String cStat) {
		this.cStat = cStat;
	}

	public String getDhRecbto() {
		return dhRecbto;
	}

	public void setDhRecbto(String dhRecbto) {
		this.dhRecbto = dhRecbto;
	}

	public byte[] getDigVal() {
		return digVal;
	}

	public void setDigVal(byte[] digVal) {
		this.digVal = digVal;
	}

	public String getnProt() {
		return nProt;
	}

	public void setnProt(String nProt) {
		this.nProt = nProt;
	}

	public String getTpAmb() {
		return tpAmb;
	}

	public void setTpAmb(String tpAmb) {
		this.tpAmb = tpAmb;
	}

	public String getVersaoAplic() {
		return versaoAplic;
	}

	public void setVersaoAplic(String versaoAplic) {
		this.versaoAplic = versaoAplic;
	}

	public String getCaminhoXML() {
		return caminhoXML;
	}

	public void setCaminhoXML(String caminhoXML) {
		this.caminhoXML = caminhoXML;
	}
}
