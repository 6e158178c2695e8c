/*
 * base64Pfx makes a new RSA key and certificate on each call, and importarJson embeds that Base64
 * keystore in the import request body, so the tests need no certificate files. iniciarSefaz keeps
 * one HttpServer in a static field that every caller shares.
 */
package br.com.jaldavo.emissor;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import sefaz.SefazStub;

/**
 * Builds, at run time, a self-signed PKCS#12 test certificate whose subjectAltName carries the CNPJ
 * (otherName 2.16.76.1.3.3), and the JSON that imports it; starts the SEFAZ stand-in.
 */
public class CertificadoTeste {

	public static final String CNPJ = "11222333000181";
	public static final String SENHA = "123456";
	public static final String SEFAZ = "emissor.arquivo-webservice=stubs/sefaz/WebServicesNfe.ini";

	private static HttpServer sefaz;

	/** Starts the SEFAZ stand-in, once, on the port that stubs/sefaz/WebServicesNfe.ini names. */
	public static synchronized void iniciarSefaz() throws Exception {
		// The synchronized method plus the null check means repeated or concurrent calls start the
		// server only once.
		if (sefaz == null) {
			sefaz = SefazStub.iniciar(8765);
		}
	}

	public static String base64Pfx(String cnpj) throws Exception {
		KeyPairGenerator gerador = KeyPairGenerator.getInstance("RSA");
		gerador.initialize(2048);
		KeyPair par = gerador.generateKeyPair();
		X509V3CertificateGenerator certificado = new X509V3CertificateGenerator();
		X500Principal nome = new X500Principal("CN=EMPRESA TESTE LTDA:" + cnpj);
		certificado.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
		certificado.setIssuerDN(nome);
		certificado.setSubjectDN(nome);
		// Valid from one day before now, so small clock differences cannot make the certificate
		// not yet valid.
		certificado.setNotBefore(new Date(System.currentTimeMillis() - 86400000L));
		// The L suffix makes the product a long: 365 * 86400000 is 31,536,000,000, which would
		// overflow an int.
		certificado.setNotAfter(new Date(System.currentTimeMillis() + 365 * 86400000L));
		certificado.setPublicKey(par.getPublic());
		certificado.setSignatureAlgorithm("SHA256WithRSA");
		ASN1EncodableVector outroNome = new ASN1EncodableVector();
		outroNome.add(new DERObjectIdentifier("2.16.76.1.3.3"));
		// Explicit tag 0 wraps the CNPJ after the type id, the layout an otherName value uses.
		outroNome.add(new DERTaggedObject(true, 0, new DERPrintableString(cnpj)));
		// false marks the extension as non-critical.
		certificado.addExtension(X509Extensions.SubjectAlternativeName, false,
				new GeneralNames(new GeneralName(GeneralName.otherName, new DERSequence(outroNome))));
		X509Certificate x509 = certificado.generate(par.getPrivate());
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		// Loading with null creates an empty keystore, which must happen before setKeyEntry.
		keyStore.load(null, null);
		// Key and store both use SENHA whatever password importarJson later sends, which is how
		// importarSenhaErrada produces a mismatch.
		keyStore.setKeyEntry("teste", par.getPrivate(), SENHA.toCharArray(), new Certificate[] { x509 });
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		keyStore.store(saida, SENHA.toCharArray());
		// Standard Base64 uses only letters, digits, +, / and =, none of which need escaping
		// inside a JSON string.
		return Base64.getEncoder().encodeToString(saida.toByteArray());
	}

	public static String importarJson(String cnpj, String senha) throws Exception {
		// cnpj and senha are inserted without escaping, so they must not contain quotes or
		// backslashes; the fixed fields ask for ambiente code 2 and versao 4.00.
		return "{\"cnpj\":\"" + cnpj + "\",\"base64Certificado\":\"" + base64Pfx(cnpj) + "\",\"senhaCertificado\":\"" + senha
				+ "\",\"codAmbienteServico\":\"2\",\"codigoIbgeEmissor\":\"35\",\"idToken\":\"000001\",\"csc\":\"CSCTESTE123\",\"versao\":\"4.00\"}";
	}
}
