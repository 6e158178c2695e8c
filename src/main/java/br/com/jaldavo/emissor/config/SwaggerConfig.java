/*
 * Builds the Springfox Swagger 2 documentation for the service. It documents every request handler
 * under the package of EmissorApiApplication, on any path, and attaches fixed title, description,
 * version and contact metadata. An anonymous PathProvider leaves each operation path unchanged,
 * returns an empty resource listing path and reports "/emissor-api" as the application base path,
 * so the generated docs place operations under that prefix.
 */
package br.com.jaldavo.emissor.config;

import br.com.jaldavo.emissor.EmissorApiApplication;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.PathProvider;
import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class SwaggerConfig {
	
	/**
	 * Shared empty value, used both as the resource listing path and as the contact URL.
	 */
	private static final String BLANK = "";
	
	@Bean
    public Docket emissorApi() { 
        // The select chain keeps only handlers whose package starts with the application's root
        // package; PathSelectors.any() then applies no path filter.
        return new Docket(DocumentationType.SWAGGER_2)  
          .pathProvider(new PathProvider() {
              @Override
              public String getOperationPath(String operationPath) {
                  return operationPath;
              } 
              @Override
              public String getResourceListingPath(String groupName, String apiDeclaration) { 
            	  return BLANK; 
              }
              @Override
              public String getApplicationBasePath() { 
            	  // Must match the prefix the service is really served under, or "try it out"
            	  // calls from the docs go to the wrong URL.
            	  return "/emissor-api"; 
              }			
        })
          .select()    
          .apis(RequestHandlerSelectors.basePackage(EmissorApiApplication.class.getPackage().getName()))
          .paths(PathSelectors.any())                          
          .build()
          .apiInfo(this.apiInfo());                                           
    }
	
	
	// configure information about the API
    private ApiInfo apiInfo() {
        // Built again on each emissorApi call; it is called only once, when Spring creates the
        // Docket bean.
        return new ApiInfoBuilder()
        		.title("Microservice Emissor")
                .description("API responsible for issuing NFCE/NFE.")
                .version("1.0.10")
                .contact(new Contact("Jane Doe", BLANK, "jane.doe@mail.example"))
                .build();
    }

}
