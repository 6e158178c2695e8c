package br.com.jaldavo.emissor;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = CertificadoTeste.SEFAZ)
@AutoConfigureMockMvc
class NFeStatusTest {

	@Autowired
	private MockMvc mvc;

	@Test
	void statusComSefaz() throws Exception {
		CertificadoTeste.iniciarSefaz();
		mvc.perform(post("/certificado/importar").contentType(MediaType.APPLICATION_JSON)
				.content(CertificadoTeste.importarJson(CertificadoTeste.CNPJ, CertificadoTeste.SENHA))).andExpect(status().isOk());
		mvc.perform(get("/nfe/status").param("cnpj", CertificadoTeste.CNPJ).param("tipoAmbiente", "HOMOLOGACAO"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.cstat").value("107")).andExpect(jsonPath("$.tpAmb").value("2"));
	}
}
