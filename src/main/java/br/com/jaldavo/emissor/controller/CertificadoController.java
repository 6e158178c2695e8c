/*
 * Exposes three HTTP endpoints under /certificado. They import a company certificate through
 * ConfiguracaoService, report liveness while logging the external path from Util, and test a TCP
 * connection to a configured host:port. The connection test only dials pairs listed in the
 * emissor.destinos-check property; any other pair, or a timeout that is not positive, is refused
 * before a socket is opened.
 */
package br.com.jaldavo.emissor.controller;

import br.com.jaldavo.emissor.dto.CertificadoEmpresaDTO;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.jaldavo.emissor.service.ConfiguracaoService;
import br.com.jaldavo.emissor.util.Util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/certificado")
public class CertificadoController {
	
	private static final Logger logger = LoggerFactory.getLogger(CertificadoController.class);

	@Autowired
	private ConfiguracaoService configuracaoService;

	/**
	 * The host:port pairs that the check may connect to; empty allows none.
	 */
	@Value("${emissor.destinos-check}")
	private List<String> destinosCheck;

	/**
	 * Any exception from the import, whatever its kind, becomes a 400 response whose body is only
	 * the exception message.
	 */
	@RequestMapping( value = "/importar", method = RequestMethod.POST)
	public ResponseEntity<?> importarCertificado(@RequestBody CertificadoEmpresaDTO certificadoDTO) {

		try {
			ConfiguracoesNfe configuracoesIniciaisNfe = configuracaoService.importarCertificado(certificadoDTO);
			return new ResponseEntity<>(configuracoesIniciaisNfe, HttpStatus.OK);
		}

		catch (Exception e) {
			logger.error("Excption [importarCertificado]: {}", e);
			return new ResponseEntity<>(e.getMessage(), HttpStatus.BAD_REQUEST);
		}

	}
	
	@RequestMapping(value = "/up", method = RequestMethod.GET)
	public HttpStatus up() throws IOException {

		try {
			// A failure while resolving the path is only logged, so this endpoint still returns
			// OK.
			logger.info("Path: " + Util.getPathExternal(""));
		} catch (Exception e) {
			logger.error("Exception [WebServiceCertificado] up : [{}]",e);
		}
		return HttpStatus.OK;
	}
	
	@RequestMapping(value = "/check", method = RequestMethod.GET)
	public HttpStatus check(@RequestParam @Validated String host,
			@RequestParam @Validated Integer port, @RequestParam @Validated Integer timeout) throws IOException {

		// The guard needs an exact string match on "host:port", for example host "db" and port
		// 5432 give "db:5432". A timeout of zero is refused because Socket.connect would treat it
		// as waiting forever.
		if (timeout <= 0 || !destinosCheck.contains(host + ":" + port)) {
			return HttpStatus.BAD_REQUEST;
		}
		// Opened outside the try so the finally block can always close it.
		Socket socket = new Socket();
		long start = 0;
		try {
			start = System.nanoTime();
			// The timeout is in milliseconds, as Socket.connect takes it.
			socket.connect(new InetSocketAddress(host, port), timeout);

		} catch (Exception e) {
			logger.error("Exception [WebServiceCertificado] check : [{}]",e);
			// The finally block still runs before this value is returned, so the socket is closed
			// and the time is printed on failure too.
			return HttpStatus.INTERNAL_SERVER_ERROR;
		} finally {
			socket.close();
			long end = System.nanoTime();
			// Nanoseconds are divided down to milliseconds, for example 25,000,000 ns prints 25.
			System.out.println("Time: " + (end - start) / 1000000);
		}
		return HttpStatus.OK;
	}

}
