/*
 * Holds the emitting party as a mutable, serializable bean: cnpj, xNome, xFant, ie, a
 * RegimeTributarioEnum constant and an EnderecoRequest, all starting null and stored without
 * checks.
 */
package br.com.jaldavo.emissor.dto;

import br.com.jaldavo.emissor.enums.RegimeTributarioEnum;

import java.io.Serializable;

public class EmitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cnpj;
	private String xNome;
	private String xFant;
	private String ie;
	/**
	 * A null crt has no code, so callers reading crt.getCodigo() must set it first.
	 */
	private RegimeTributarioEnum crt;
	/**
	 * Same EnderecoRequest type as DestinatarioRequest.enderDest, so both addresses share one
	 * shape.
	 */
	private EnderecoRequest enderEmit;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getxNome() {
		return xNome;
	}

	public void setxNome(String xNome) {
		this.xNome = xNome;
	}

	public String getxFant() {
		return xFant;
	}

	public void setxFant(String xFant) {
		this.xFant = xFant;
	}

	public String getIe() {
		return ie;
	}

	public void setIe(String ie) {
		this.ie = ie;
	}

	public RegimeTributarioEnum getCrt() {
		return crt;
	}

	public void setCrt(RegimeTributarioEnum crt) {
		this.crt = crt;
	}

	public EnderecoRequest getEnderEmit() {
		return enderEmit;
	}

	public void setEnderEmit(EnderecoRequest enderEmit) {
		this.enderEmit = enderEmit;
	}
}
