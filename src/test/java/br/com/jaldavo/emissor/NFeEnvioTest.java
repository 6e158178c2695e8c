/*
 * Integration tests that drive the emitter's HTTP endpoints through MockMvc, with SefazStub
 * answering the SOAP calls. Before each test, sefazESchemas does three things through
 * CertificadoTeste: it starts that server, puts the cancel-event XSD in the external schemas
 * folder and imports the test certificate. The helper enviar posts a templated request, checks the
 * authorisation and reads back the saved XML. The other tests build on enviar to check the key's
 * digit and QR code, a queued batch, a repeated cancel and rebuilding the XML from a log.
 */
package br.com.jaldavo.emissor;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.jaldavo.emissor.service.NFeEnvioService;
import br.com.jaldavo.emissor.util.Util;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import com.jayway.jsonpath.JsonPath;

import sefaz.SefazStub;

@SpringBootTest(properties = CertificadoTeste.SEFAZ)
@AutoConfigureMockMvc
class NFeEnvioTest {

	/**
	 * String.format template in which %1$s fills both tipoNFe and mod and %2$s fills tpImp. The
	 * payment matches the items: 100.00 less the 10.00 discount plus 20.00 gives the 110.00 in
	 * vPag.
	 */
	private static final String NFE_REQUEST = """
			{"tipoNFe":"%1$s","versao":"4.00","idLote":"1","infCpl":"Teste",
			"ideRequest":{"cuf":35,"natOp":"VENDA","mod":"%1$s","serie":"1","nNf":"123","dhEmi":"2026-01-10T10:00:00-03:00",
			 "tpNF":"SAIDA","idDest":"INTERNA","cMunFG":"3550308","tpImp":"%2$s","tpEmis":"NORMAL","tpAmb":"HOMOLOGACAO",
			 "finNFe":"NORMAL","indFinal":"CONSUMIDOR_FINAL","indPres":"PRESENCIAL","procEmi":"APLICATIVO_CONTRIBUINTE","verProc":"1.0"},
			"emitRequest":{"cnpj":"11222333000181","xNome":"EMPRESA TESTE LTDA","ie":"111111111111","crt":"REGIME_NORMAL",
			 "enderEmit":{"xLgr":"Rua Teste","numero":"100","xBairro":"Centro","cMun":"3550308","xMun":"Sao Paulo","cep":"01001000","cPais":"1058","xPais":"Brasil"}},
			"detRequest":[
			 {"nItem":1,"prod":{"cProd":"1","cEAN":"SEM GTIN","xProd":"PRODUTO A","ncm":"61091000","cfop":"5102","uCom":"UN","qCom":"2.0000",
			  "vUnCom":"50.0000","vProd":"100.00","uTrib":"UN","qTrib":"2.0000","vUnTrib":"50.0000","vDesc":"10.00","percetualTrib":"10","indTot":"COMPOE"},
			  "imposto":{"icms":{"orig":"0","cst":"00","modBC":"3","pICMS":"18.00","pRedBC":"0"},"pis":{"cst":"01"},"cofins":{"cst":"01","pCOFINS":"7.6000"}}},
			 {"nItem":2,"prod":{"cProd":"2","cEAN":"SEM GTIN","xProd":"PRODUTO B","ncm":"61091000","cfop":"5102","uCom":"UN","qCom":"1.0000",
			  "vUnCom":"20.0000","vProd":"20.00","uTrib":"UN","qTrib":"1.0000","vUnTrib":"20.0000","indTot":"COMPOE"},
			  "imposto":{"icms":{"orig":"0","cst":"60","pICMS":"0","pRedBC":"0"},"pis":{"cst":"49"},"cofins":{"cst":"06"}}}],
			"pagamentos":[{"tPag":"01","vPag":"110.00"}]}""";

	@Autowired
	private MockMvc mvc;

	@BeforeEach
	void sefazESchemas() throws Exception {
		CertificadoTeste.iniciarSefaz();
		Path schemas = Paths.get(Util.getPathExternal("\\schemas"));
		Files.createDirectories(schemas);
		try (InputStream xsd = getClass().getResourceAsStream("/schemas/envEventoCancNFe_v1.00.xsd")) {
			Files.copy(xsd, schemas.resolve("envEventoCancNFe_v1.00.xsd"), StandardCopyOption.REPLACE_EXISTING);
		}
		// Every test needs this import, because without a certificate for the CNPJ the service
		// answers with the "Não existe certificado" error. cancelarERepetir provokes that error on
		// purpose with another CNPJ.
		mvc.perform(post("/certificado/importar").contentType(MediaType.APPLICATION_JSON)
				.content(CertificadoTeste.importarJson(CertificadoTeste.CNPJ, CertificadoTeste.SENHA))).andExpect(status().isOk());
	}

	@Test
	void statusComSefaz() throws Exception {
		// SefazStub answers the status service with cStat 107 and echoes the tpAmb it was sent, so
		// 2 is HOMOLOGACAO as the service encoded it.
		mvc.perform(get("/nfe/status").param("cnpj", CertificadoTeste.CNPJ).param("tipoAmbiente", "HOMOLOGACAO"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.cstat").value("107")).andExpect(jsonPath("$.tpAmb").value("2"));
	}

	private String enviar(String tipoNFe, String tpImp) throws Exception {
		// The key is built as follows: 35 from cuf, then 26 and two free digits, then the
		// emitter's CNPJ, then 65 for NFCE or 55 otherwise. It ends with 22 digits for series,
		// number, emission type, code and check digit, 44 in all.
		String resposta = mvc.perform(post("/nfe/envio").contentType(MediaType.APPLICATION_JSON).content(String.format(NFE_REQUEST, tipoNFe, tpImp)))
				.andExpect(status().isOk()).andExpect(jsonPath("$.cStat").value("100"))
				.andExpect(jsonPath("$.chNFe", matchesPattern("3526[0-9]{2}11222333000181" + ("NFCE".equals(tipoNFe) ? "65" : "55") + "[0-9]{22}")))
				.andExpect(jsonPath("$.nProt", matchesPattern("[0-9]{15}")))
				.andReturn().getResponse().getContentAsString();
		String xml = new String(Files.readAllBytes(Paths.get(JsonPath.<String>read(resposta, "$.caminhoXML"))));
		assertTrue(xml.startsWith("<?xml") && xml.contains("<nfeProc") && xml.contains("<Signature") && xml.contains("<nProt>" + JsonPath.read(resposta, "$.nProt")));
		return resposta;
	}

	@Test
	void envioNFCe() throws Exception {
		String resposta = enviar("NFCE", "DANFE_NFCE");
		String chave = JsonPath.read(resposta, "$.chNFe");
		// The 44th character is the check digit of the first 43, recomputed here with the
		// service's own modulo11.
		assertEquals(new NFeEnvioService().modulo11(chave.substring(0, 43)), chave.charAt(43) - '0');
		// tpImp DANFE_NFCE yields a QR code made of the local address, the key, the fixed fields
		// 2|2|1 and a 40-digit uppercase hex hash.
		assertTrue(JsonPath.<String>read(resposta, "$.nfeRequest.qrCode").matches("http://localhost:8765/qrcode\\?p=" + chave + "\\|2\\|2\\|1\\|[0-9A-F]{40}"));
	}

	@Test
	void envioNFe() throws Exception {
		String resposta = enviar("NFE", "DANFE_RETRATO");
		assertNull(JsonPath.read(resposta, "$.nfeRequest.qrCode"));
		// an authority that queues the batch: the receipt is queried until it is processed
		SefazStub.nfeAssincrona = true;
		try {
			// With the flag on, the stub answers 103 with a receipt and then says 105 on the first
			// query of it. This send therefore passes only if the service queries the receipt
			// again until the protocols come back.
			enviar("NFE", "DANFE_RETRATO");
		} finally {
			// The flag is static and seen by every test in the JVM, so it is reset even when the
			// send fails.
			SefazStub.nfeAssincrona = false;
		}
	}

	@Test
	void cancelarERepetir() throws Exception {
		String caminho = JsonPath.read(enviar("NFCE", "DANFE_NFCE"), "$.caminhoXML");
		String cancelamento = "{\"cnpj\":\"%s\",\"tipoAmbiente\":\"HOMOLOGACAO\",\"caminhoXML\":\"" + caminho
				+ "\",\"idLote\":1,\"motivo\":\"Cancelamento por erro de digitacao\",\"tipoNFe\":\"NFCE\"}";
		// The first cancel is registered (135). The stub remembers the key, so the identical
		// second request gets 573, which the service returns as HTTP 500 with that status in the
		// message.
		mvc.perform(post("/nfe/cancelar").contentType(MediaType.APPLICATION_JSON).content(String.format(cancelamento, CertificadoTeste.CNPJ)))
				.andExpect(status().isOk()).andExpect(jsonPath("$.cStat").value("135"));
		mvc.perform(post("/nfe/cancelar").contentType(MediaType.APPLICATION_JSON).content(String.format(cancelamento, CertificadoTeste.CNPJ)))
				.andExpect(status().isInternalServerError()).andExpect(jsonPath("$.message", containsString("Status:573")));
		// The same request for a CNPJ that has no imported certificate fails with the
		// missing-certificate message.
		mvc.perform(post("/nfe/cancelar").contentType(MediaType.APPLICATION_JSON).content(String.format(cancelamento, "99999999000199")))
				.andExpect(status().isInternalServerError()).andExpect(jsonPath("$.message", containsString("Não existe certificado")));
	}

	@Test
	void parseLogToXML() throws Exception {
		Path caminho = Paths.get(JsonPath.<String>read(enviar("NFCE", "DANFE_NFCE"), "$.caminhoXML"));
		String xml = new String(Files.readAllBytes(caminho));
		// The saved XML is deleted so the assertion below can only pass if parseLogToXML writes it
		// again at the same path.
		Files.delete(caminho);
		Path log = Files.createTempFile("emissor", ".log");
		// The XML follows the "Xml Final :" marker on its line, after an unrelated line that must
		// be ignored.
		Files.write(log, ("outra linha\nXml Final :" + xml + "\n").getBytes());
		Util.parseLogToXML(log.toUri());
		assertEquals(xml, new String(Files.readAllBytes(caminho)));
		assertFalse(xml.isEmpty());
	}
}
