/*
 * Holds one pag entry as a mutable, serializable bean: tPag and vPag as text, plus a nested
 * CardRequest that stays null unless set.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class PagRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tPag;
	private String vPag;
	private CardRequest card;

	public String gettPag() {
		return tPag;
	}

	public void settPag(String tPag) {
		this.tPag = tPag;
	}

	public String getvPag() {
		return vPag;
	}

	public void setvPag(String vPag) {
		this.vPag = vPag;
	}

	public CardRequest getCard() {
		return card;
	}

	public void setCard(CardRequest card) {
		this.card = card;
	}
}
