/*
 * Starts the Spring Boot application; the class annotation turns on component scanning and
 * auto-configuration from this package down.
 */
package br.com.jaldavo.emissor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class EmissorApiApplication {

	public static void main(String[] args) {
		SpringApplication.run(EmissorApiApplication.class, args);
	}
}
