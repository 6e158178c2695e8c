/*
 * Groups fixed message texts, cancellation event values and relative folder paths as nested
 * interfaces, whose fields are implicitly public static final.
 */
package br.com.jaldavo.emissor.util;

public interface ConstantesUtilEmissor {

	interface CERTIFICADO_MESSAGE {
		/**
		 * Takes two %s values through String.format.
		 */
		String NAO_EXISTE_CERTIFICADO_PARA_CNPJ_AMBIENTE = "%s - Não existe certificado para o cpnj: %s";
	}

	interface EXCEPTION_MESSAGE {
		String ERRO_ENCONTRAR_DADOS_NFE = "Erro ao encontrar dados da NFe";
		String ERRO_EXTRAIR_DADOS_NFE = "Erro ao extrair dados da NFe";
	}
	
	interface CANCELAMENTO {
		String N_SEQ_EVENTO = "1";
		String DESC_EVENTO = "Cancelamento";
	}
	
	interface CACERTS {
		String PATH = "\\cacerts\\";
	}
	
	interface SCHEMAS {
		String PATH = "\\schemas";
	}
	
	
}
