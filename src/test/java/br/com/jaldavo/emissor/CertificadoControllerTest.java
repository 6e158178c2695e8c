/*
 * Drives the certificado and nfe endpoints through MockMvc, with emissor.arquivo-webservice
 * pointing at the stubs file and emissor.destinos-check limited to localhost:8766 and localhost:1.
 * The port check test binds 8766 itself, so that port must be free and nothing may listen on port
 * 1. The import tests build a fresh certificate for each request through CertificadoTeste, each
 * under its own CNPJ.
 */
package br.com.jaldavo.emissor;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = { CertificadoTeste.SEFAZ, "emissor.destinos-check=localhost:8766,localhost:1" })
@AutoConfigureMockMvc
class CertificadoControllerTest {

	@Autowired
	private MockMvc mvc;

	@Test
	void up() throws Exception {
		// The expected body includes the quotes, so the reply is a JSON string rather than bare
		// text.
		mvc.perform(get("/certificado/up")).andExpect(status().isOk()).andExpect(content().string("\"OK\""));
	}

	@Test
	void checkPortaAbertaEFechada() throws Exception {
		// The listening socket must be open before the check, so the check's connection is queued
		// and can still be accepted after the request returns.
		try (ServerSocket aberta = new ServerSocket(8766)) {
			mvc.perform(get("/certificado/check").param("host", "localhost").param("port", "8766").param("timeout", "1000"))
					.andExpect(content().string("\"OK\""));
			// the check closes its connection
			try (Socket aceita = aberta.accept()) {
				// The timeout keeps read from blocking forever; -1 means end of stream, which
				// arrives once the check's side has closed.
				aceita.setSoTimeout(2000);
				assertEquals(-1, aceita.getInputStream().read());
			}
			// a destination not in emissor.destinos-check, or a zero timeout, is refused
			mvc.perform(get("/certificado/check").param("host", "127.0.0.1").param("port", "8766").param("timeout", "1000"))
					.andExpect(content().string("\"BAD_REQUEST\""));
			mvc.perform(get("/certificado/check").param("host", "localhost").param("port", "8766").param("timeout", "0"))
					.andExpect(content().string("\"BAD_REQUEST\""));
		}
		// Runs after the try block, so nothing listens; the pair is in the allow list, so the
		// failed connection gives INTERNAL_SERVER_ERROR rather than BAD_REQUEST, and only the body
		// is asserted.
		mvc.perform(get("/certificado/check").param("host", "localhost").param("port", "1").param("timeout", "1000"))
				.andExpect(content().string("\"INTERNAL_SERVER_ERROR\""));
	}

	@Test
	void importar() throws Exception {
		// importarJson sends codAmbienteServico 2 and codigoIbgeEmissor 35, which the response is
		// expected to report as HOMOLOGACAO and SP.
		mvc.perform(post("/certificado/importar").contentType(MediaType.APPLICATION_JSON)
				.content(CertificadoTeste.importarJson("11222333000262", CertificadoTeste.SENHA)))
				.andExpect(status().isOk()).andExpect(jsonPath("$.estado").value("SP")).andExpect(jsonPath("$.ambiente").value("HOMOLOGACAO"));
	}

	@Test
	void importarSenhaErrada() throws Exception {
		// The PFX is always stored with CertificadoTeste.SENHA, so sending "errada" fails to open
		// it and yields status 400.
		mvc.perform(post("/certificado/importar").contentType(MediaType.APPLICATION_JSON)
				.content(CertificadoTeste.importarJson("11222333000343", "errada")))
				.andExpect(status().isBadRequest()).andExpect(content().string(containsString("Senha do Certificado")));
	}

	@Test
	void documentacao() throws Exception {
		mvc.perform(get("/v2/api-docs")).andExpect(status().isOk())
				.andExpect(jsonPath("$.tags[*].name", org.hamcrest.Matchers.hasItems("certificado-controller", "n-fe-controller")));
		mvc.perform(get("/swagger-ui.html")).andExpect(status().isOk());
	}

	@Test
	void statusSemCertificado() throws Exception {
		// The expected message must match word for word, including the spelling cpnj.
		mvc.perform(get("/nfe/status").param("cnpj", "99999999000199").param("tipoAmbiente", "HOMOLOGACAO"))
				.andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.message").value("HOMOLOGACAO - Não existe certificado para o cpnj: 99999999000199"));
	}
}
