/*
 * Checks that UtilCertificados keeps one certificate per CNPJ and environment. Adding another for
 * the same pair replaces the first, while the other environment and an unknown CNPJ are looked up
 * apart.
 */
package br.com.jaldavo.emissor.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import br.com.jaldavo.emissor.dto.CertificadoEmpresaDTO;
import br.com.jaldavo.emissor.enums.TipoAmbEnum;

import org.junit.jupiter.api.Test;

class UtilCertificadosTest {

	private CertificadoEmpresaDTO certificado(String cnpj, String ambiente) {
		CertificadoEmpresaDTO dto = new CertificadoEmpresaDTO();
		dto.setCnpj(cnpj);
		dto.setCodAmbienteServico(ambiente);
		return dto;
	}

	@Test
	void umCertificadoPorCnpjEAmbiente() {
		CertificadoEmpresaDTO antigo = certificado("55666777000101", "2");
		CertificadoEmpresaDTO producao = certificado("55666777000101", "1");
		CertificadoEmpresaDTO novo = certificado("55666777000101", "2");
		UtilCertificados.adicionarNovoCertificado(antigo);
		UtilCertificados.adicionarNovoCertificado(producao);
		UtilCertificados.adicionarNovoCertificado(novo);

		// assertSame proves the later DTO replaced the earlier one. Environment code "2" is found
		// as HOMOLOGACAO and "1" as PRODUCAO.
		assertSame(novo, UtilCertificados.buscarCertificadoEmpresa("55666777000101", TipoAmbEnum.HOMOLOGACAO).get());
		assertSame(producao, UtilCertificados.buscarCertificadoEmpresa("55666777000101", TipoAmbEnum.PRODUCAO).get());
		// A CNPJ that differs only in its last digit finds nothing, so the match is exact.
		assertFalse(UtilCertificados.buscarCertificadoEmpresa("55666777000102", TipoAmbEnum.HOMOLOGACAO).isPresent());
	}
}
