/*
 * Holds three text values, cStat, xMotivo and dhRegEvento, fixed by the constructor and only
 * readable afterwards, since there are no setters.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class CancelamentoResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cStat;
	private String xMotivo;
	private String dhRegEvento;

	/**
	 * Arguments are stored as given, and nulls are accepted.
	 */
	public CancelamentoResponse(String cStat, String xMotivo, String dhRegEvento) {
		this.cStat = cStat;
		this.xMotivo = xMotivo;
		this.dhRegEvento = dhRegEvento;
	}

	public String getcStat() {
		return cStat;
	}

	public String getxMotivo() {
		return xMotivo;
	}

	public String getDhRegEvento() {
		return dhRegEvento;
	}
}
