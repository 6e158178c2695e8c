/*
 * Holds four text fields as a mutable, serializable bean nested under PagRequest.card; values are
 * stored unchanged and start null.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class CardRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tpIntegra;
	/**
	 * The CNPJ is text, so leading zeros survive.
	 */
	private String CNPJ;
	private String tBand;
	private String cAut;

	public String getTpIntegra() {
		return tpIntegra;
	}

	public void setTpIntegra(String tpIntegra) {
		this.tpIntegra = tpIntegra;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}

	public String gettBand() {
		return tBand;
	}

	public void settBand(String tBand) {
		this.tBand = tBand;
	}

	public String getcAut() {
		return cAut;
	}

	public void setcAut(String cAut) {
		this.cAut = cAut;
	}
}
