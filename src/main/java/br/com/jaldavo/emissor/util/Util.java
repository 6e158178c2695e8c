/*
 * Static helpers for NFe XML files. salvarXML saves XML under a folder tree split by environment
 * and date, calling gerarPath, criarDiretorios and populandoArquivoXML in that order.
 * parseLogToXML feeds each XML found in a log file through salvarXML. The class also copies the
 * bundled XSD schemas into the temp directory, normalizes path separators, formats the current
 * time, and builds the QR code URL, hashing through getHash and getHexa. No state is shared beyond
 * the logger and two constants.
 */
package br.com.jaldavo.emissor.util;

import br.com.jaldavo.emissor.enums.TipoAmbEnum;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TNfeProc;
import br.com.swconsultoria.nfe.util.XmlNfeUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ResourceUtils;

public class Util {

	/**
	 * Separator between the date and time parts of the protocol receipt timestamp.
	 */
	private static final String INDEX_FIM_DATA_EMISSAO = "T";
	/**
	 * Equals the length of the log marker "Xml Final :", so the cut removes it when the marker
	 * starts the line.
	 */
	private static final int INCIO_XML = 11;
	private static final Logger logger = LoggerFactory.getLogger(Util.class);

	/**
	 * The file is named nomeXml plus ".xml". On any exception the method logs and returns the
	 * exception message instead of a path, so callers get a String either way.
	 */
	public static String salvarXML(String xml, String nomeXml, String ambiente, LocalDate dataEmissao) {
		try {
			String enderecoXML = gerarPath(ambiente, dataEmissao);
			File file = new File(enderecoXML);
			criarDiretorios(file, enderecoXML);
			logger.info("Salvando XML: " + enderecoXML.concat("/").concat(nomeXml.concat(".xml")));
			populandoArquivoXML(xml, nomeXml, file);
			logger.info("XML salvo com sucesso: " + nomeXml.concat(".xml"));
			return enderecoXML.concat("/").concat(nomeXml.concat(".xml"));
		} catch (Exception e) {
			logger.error("Exception [Util] salvarXML: [{}]", e);
			return e.getMessage();
		}
	}

	/**
	 * FileWriter replaces any existing file of the same name rather than appending.
	 */
	private static void populandoArquivoXML(String xml, String nomeXml, File file) throws IOException {
		BufferedWriter bw = new BufferedWriter(new FileWriter(file.toString().concat("/").concat(nomeXml.concat(".xml"))));
		bw.write(xml);
		bw.close();
	}

	private static void criarDiretorios(File file, String enderecoXML) {
		// mkdirs returns true only when it creates something, so an existing folder is reused
		// silently.
		if (file.mkdirs()) {
			logger.info("Criando diretorio: " + enderecoXML);
		}
	}

	private static String gerarPath(String ambiente, LocalDate dataEmissao) {
		// Month and day come from int getters, so they are not zero-padded; the ninth day of the
		// third month gives ".../3/9/".
		Path path = Paths.get("/home/appuser/public_html/" + ambiente + "/nfce/" + dataEmissao.getYear()
				+ "/" + dataEmissao.getMonthValue() + "/" + dataEmissao.getDayOfMonth()
				+ "/");
		return path.toUri().getPath();
	}

	public static String getPathExternal(String nameFile) {
		Path path = Paths.get("/home/appuser/public_html/" + nameFile);
		// The joined path is converted to the host separator before it is returned.
		return getPathFileSystem(path.toUri().getPath());
	}

	public static String getSchemaPath() {
		File novo; 
		String pathSchema = "";
		try {
			URL testModelUrl = ResourceUtils.getURL("classpath:schemas/");
			String pathFiles = getPathFileSystem(testModelUrl.getPath());
			
			// Files.list reads through the file system, so the schemas folder must resolve to a
			// real directory.
			try(Stream<Path> stream = Files.list(Paths.get(pathFiles))) {
			    List<String> collect = stream
			        .map(String::valueOf)
			        .filter(path -> path.endsWith(".xsd"))
			        .collect(Collectors.toList());
			    
			    for (String string : collect) {
			    	logger.info(string);
			    	
			    	Path path = Paths.get(string);
					// The temp file is used to find the temp directory; the schema is then copied
					// into a file there with its original name, so repeated calls overwrite the
					// same copies.
					File templateFile = File.createTempFile(path.getFileName().toString().replace(".xsd", ""), ".xsd");
					 novo = new File(templateFile.getParent() + System.getProperty("file.separator")+path.getFileName().toString());
					 pathSchema = templateFile.getParent();
			    	logger.info("Novo:" + novo);
			        if(!novo.exists()){
			        	novo.createNewFile();
			        }
			        Path newPath = Paths.get(novo.getPath());
			    	try(BufferedWriter writer = Files.newBufferedWriter(newPath)) {
			    		writer.write(readLineByLineJava8(string));
					}
				}    
			}
		} catch (FileNotFoundException e) {
			logger.error("Exception [Util] getSchemaPath : [{}]", e);
		} catch (IOException e) {
			logger.error("Exception [Util] getSchemaPath : [{}]", e);
		}
		
		// The temp directory of the last schema, or "" when no .xsd is found or an I/O error
		// occurs first.
		return pathSchema;
	}
	
	public static String readLineByLineJava8(String filePath) 
	{
	    StringBuilder contentBuilder = new StringBuilder();
	    try (Stream<String> stream = Files.lines( Paths.get(filePath), StandardCharsets.UTF_8)) 
	    {
	        // Every line, including the last, gets a trailing "\n"; after an IOException the text
	        // read so far, possibly empty, is returned.
	        stream.forEach(s -> contentBuilder.append(s).append("\n"));
	    }
	    catch (IOException e) 
	    {
	        e.printStackTrace();
	    }
	    return contentBuilder.toString();
	}

	public static String getPathFileSystem(String path) {
		String separator = System.getProperty("file.separator");
		// Both slash kinds become the host separator. On Unix the later "//" replace then
		// collapses doubled slashes, so "a\\/b" becomes "a/b"; on Windows no "/" is left by then.
		path = path.replace("\\", separator);
		path = path.replace("/", separator);
		path = path.replace("//", separator);
		return path;
	}

	public static String dateToString() {
		Date data = new Date();
		// The "-03:00" offset is literal text, while the hours follow the JVM default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss-03:00");
		return sdf.format(data);
	}

	public static String dateAAMMToString() {
		Date data = new Date();
		// Four characters: the two-digit year followed by the two-digit month.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMM");
		return sdf.format(data);
	}

	public static String parseLogToXML(URI filePath) {

		StringBuilder contentBuilder = new StringBuilder();

		try (Stream<String> stream = Files.lines(Paths.get(filePath), StandardCharsets.UTF_8)) {

			stream.forEach(s -> {
				// Only lines with the marker are handled, and the text is cut at a fixed index
				// rather than at the marker's position.
				if (s.contains("Xml Final :")) {
					String xml = s.substring(INCIO_XML);

					try {
						TNfeProc nfeProc = XmlNfeUtil.xmlToObject(xml, TNfeProc.class);

						// The date part of dhRecbto is the text before the first "T"; without a
						// "T", indexOf gives -1 and substring throws, which this catch does not
						// handle.
						LocalDate dataEmissao = LocalDate.parse(nfeProc.getProtNFe().getInfProt().getDhRecbto().substring(0,
								nfeProc.getProtNFe().getInfProt().getDhRecbto().indexOf(INDEX_FIM_DATA_EMISSAO)));
						// The infNFe Id becomes the file name, and the environment name from tpAmb
						// becomes the top folder.
						salvarXML(xml, nfeProc.getNFe().getInfNFe().getId(),
								TipoAmbEnum.getAmbiente(nfeProc.getProtNFe().getInfProt().getTpAmb()).getNome(), dataEmissao);
					} catch (JAXBException e) {
						logger.error("IOException [Util] parseLogToXML : [{}]", e);
					}
				}
			});

		} catch (IOException e) {
			logger.error("IOException [Util] parseLogToXML : [{}]", e);
		}

		return contentBuilder.toString();
	}
	
	public static String getCodeQRCode(String chave, String versao, String ambiente, String idToken, String CSC, String urlConsulta) {
        StringBuilder value = new StringBuilder();
        // Gives "chave|versao|ambiente|idToken"; for "K", "2", "2" and "1" that is "K|2|2|1".
        value.append("").append(chave);
        value.append("|").append(versao);
        value.append("|").append(ambiente);
        value.append("|").append(idToken);
        // CSC is appended with no separator before hashing and is left out of the URL. SHA-1 gives
        // 20 bytes, which become 40 upper-case hex digits.
        String cHashQRCode = getHexa(Util.getHash(value.toString()+CSC, "SHA-1")).toUpperCase();		
		StringBuilder ret = new StringBuilder(); 
		ret.append(urlConsulta).append("?p=");
		ret.append(value);
		// Result form: urlConsulta?p=K|2|2|1|HASH.
		ret.append("|").append(cHashQRCode);
		return ret.toString();
	}
	
	private static byte[] getHash(String valor, String algoritmo) {
        try {
            MessageDigest md = MessageDigest.getInstance(algoritmo);
            // getBytes uses the platform default charset.
            md.update(valor.getBytes());
            return md.digest();
        } catch (NoSuchAlgorithmException e) {

            return null;
        }

    }

    /**
     * Retorna o valor em HexaDecimal A partir de um array de bytes.
     */
    private static String getHexa(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The high nibble is kept in place, so parteAlta | parteBaixa rebuilds the unsigned
            // byte 0..255; byte -1 gives 240 | 15 = 255, which is "ff".
            int parteAlta = ((bytes[i] >> 4) & 0xf) << 4;
            int parteBaixa = bytes[i] & 0xf;
            // toHexString drops the leading zero, so 0x0A would print "a"; the added '0' makes
            // "0a" and keeps two digits per byte.
            if (parteAlta == 0) s.append('0');
            s.append(Integer.toHexString(parteAlta | parteBaixa));
        }
        return s.toString();

    }
}
