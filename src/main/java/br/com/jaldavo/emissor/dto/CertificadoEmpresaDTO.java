/*
 * Carries a company's certificate import request to ConfiguracaoService.importarCertificado. It
 * holds the CNPJ, the certificate type, the certificate content as text together with its
 * password, service environment and IBGE codes, a token id, a CSC and a version. All fields are
 * plain strings with direct getters and setters, and no validation happens here.
 */
package br.com.jaldavo.emissor.dto;

import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;

import java.io.Serializable;

public class CertificadoEmpresaDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cnpj;
	private String tipoCertificado;
	/**
	 * Accepted and returned as text; this class does not decode it.
	 */
	private String base64Certificado;
	/**
	 * Held as a plain String and returned as is by its getter.
	 */
	private String senhaCertificado;
	private String codAmbienteServico;
	private String codigoIbgeEmissor;
	private String idToken;
	private String csc;
	private String versao;

	/**
	 * The import endpoint sends back the ConfiguracoesNfe returned by the service as its own
	 * object; nothing shown here fills this field.
	 */
	private ConfiguracoesNfe configuracoesIniciaisNfe;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getTipoCertificado() {
		return tipoCertificado;
	}

	public void setTipoCertificado(String tipoCertificado) {
		this.tipoCertificado = tipoCertificado;
	}

	public String getBase64Certificado() {
		return base64Certificado;
	}

	public void setBase64Certificado(String base64Certificado) {
		this.base64Certificado = base64Certificado;
	}

	public String getSenhaCertificado() {
		return senhaCertificado;
	}

	public void setSenhaCertificado(String senhaCertificado) {
		this.senhaCertificado = senhaCertificado;
	}

	public String getCodAmbienteServico() {
		return codAmbienteServico;
	}

	public void setCodAmbienteServico(String codAmbienteServico) {
		this.codAmbienteServico = codAmbienteServico;
	}

	public String getCodigoIbgeEmissor() {
		return codigoIbgeEmissor;
	}

	public void setCodigoIbgeEmissor(String codigoIbgeEmissor) {
		this.codigoIbgeEmissor = codigoIbgeEmissor;
	}
	public String getIdToken() {
		return idToken;
	}

	public void setIdToken(String idToken) {
		this.idToken = idToken;
	}

	public String getCsc() {
		return csc;
	}

	public void setCsc(String csc) {
		this.csc = csc;
	}
	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public ConfiguracoesNfe getConfiguracoesIniciaisNfe() {
		return configuracoesIniciaisNfe;
	}

	public void setConfiguracoesIniciaisNfe(ConfiguracoesNfe configuracoesIniciaisNfe) {
		this.configuracoesIniciaisNfe = configuracoesIniciaisNfe;
	}

}
