/*
 * Exposes the NFe endpoints under /nfe. They check the service status for a CNPJ and environment,
 * send a note, and cancel a note. Status and sending go to NFeEnvioService and cancelling goes to
 * NFeCancelamentoService. Each endpoint catches every exception and answers 500 with a
 * NotFoundException that wraps only the message, so clients see one error shape whichever step
 * failed.
 */
package br.com.jaldavo.emissor.controller;

import br.com.jaldavo.emissor.dto.NFeCancelamento;
import br.com.jaldavo.emissor.dto.NFeProtResponse;
import br.com.jaldavo.emissor.dto.NFeRequest;
import br.com.jaldavo.emissor.dto.NotFoundException;
import br.com.jaldavo.emissor.enums.TipoAmbEnum;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema_4.retConsStatServ.TRetConsStatServ;
import br.com.jaldavo.emissor.service.NFeCancelamentoService;
import br.com.jaldavo.emissor.service.NFeEnvioService;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/nfe")
public class NFeController {

	private static final Logger logger = LoggerFactory.getLogger(NFeController.class);
	
	@Autowired
	private NFeCancelamentoService cancelamentoService;
	
	@Autowired
	private NFeEnvioService envioService;
	
	/**
	 * Returns the TRetConsStatServ from the service as the response body, unchanged.
	 */
	@RequestMapping( value = "/status", method = RequestMethod.GET)
	public ResponseEntity<?> verificarStatusNFe(@RequestParam @Validated String cnpj,
			@RequestParam @Validated TipoAmbEnum tipoAmbiente){
		
		try {			
			
			TRetConsStatServ retConsStatServ = envioService.verificarStatus(cnpj, tipoAmbiente);
			return new ResponseEntity<>(retConsStatServ, HttpStatus.OK);
		}
		catch(Exception e) {
			// SLF4J treats the trailing exception as the throwable, so the stack trace is logged
			// after the CNPJ and environment.
			logger.error("Erro ao verificar status: {} - {}", cnpj, tipoAmbiente, e);
			return ResponseEntity
			        .status(HttpStatus.INTERNAL_SERVER_ERROR)
			        .body(new NotFoundException(e.getMessage()));
		}
	}
	
	@RequestMapping( value = "/envio", method = RequestMethod.POST)
	public ResponseEntity<?> envioNFe(@RequestBody @Validated NFeRequest nfeRequest) {
		
		logger.info("executando [envioNFe]: {}");
		
		try {
			// The service builds the NFeProtResponse returned here; this controller does not
			// inspect it.
			NFeProtResponse protResponse = envioService.envioNFe(nfeRequest);	
			return new ResponseEntity<>(protResponse, HttpStatus.OK);
		}
		catch(Exception e) {
			// The whole request is serialized with Gson so the failing payload can be read in the
			// log next to the stack trace.
			logger.error("Erro ao enviar NFe: {}", new Gson().toJson(nfeRequest), e);
			return ResponseEntity
			        .status(HttpStatus.INTERNAL_SERVER_ERROR)
			        .body(new NotFoundException(e.getMessage()));
		}
	}
	
	/**
	 * NfeException is declared, but the catch block below handles every Exception, so none leaves
	 * this method.
	 */
	@RequestMapping( value = "/cancelar", method = RequestMethod.POST)
	public ResponseEntity<?> cancelarNFe(@RequestBody @Validated NFeCancelamento nfeCancelamento) throws NfeException {
		
		try {
			logger.info("executando [cancelarNFe]: {}");
			return new ResponseEntity<>(cancelamentoService.cancelarNFE(nfeCancelamento), HttpStatus.OK);
		}
		catch(Exception e) {
			// As in envioNFe, the whole cancellation request is written to the log as JSON.
			logger.error("Erro ao cancelar NFe: {}", new Gson().toJson(nfeCancelamento), e);
			return ResponseEntity
			        .status(HttpStatus.INTERNAL_SERVER_ERROR)
			        .body(new NotFoundException(e.getMessage()));
		}
	}
	
}
