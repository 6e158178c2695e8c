/*
 * Holds one destinatario as a mutable, serializable bean: a cpf and a cnpj, an xNome, an
 * IndicadorIEEnum constant and a nested EnderecoRequest. Fields start null, and nothing here
 * checks that only one of cpf or cnpj is set.
 */
package br.com.jaldavo.emissor.dto;

import br.com.jaldavo.emissor.enums.IndicadorIEEnum;

import java.io.Serializable;

public class DestinatarioRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cpf;
	private String cnpj;
	private String xNome;
	/**
	 * Holds the enum constant; its numeric code, 1, 2 or 9, comes from getCodigo.
	 */
	private IndicadorIEEnum indIEDest;
	private EnderecoRequest enderDest;

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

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

	public IndicadorIEEnum getIndIEDest() {
		return indIEDest;
	}

	public void setIndIEDest(IndicadorIEEnum indIEDest) {
		this.indIEDest = indIEDest;
	}

	public EnderecoRequest getEnderDest() {
		return enderDest;
	}

	public void setEnderDest(EnderecoRequest enderDest) {
		this.enderDest = enderDest;
	}
}
