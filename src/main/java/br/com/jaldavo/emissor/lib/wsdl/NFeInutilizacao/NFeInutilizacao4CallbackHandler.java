/*
 * Base for handling an nfeInutilizacaoNF outcome. A subclass overrides
 * receiveResultnfeInutilizacaoNF for a response and receiveErrornfeInutilizacaoNF for an
 * exception, because the class is abstract and both bodies are empty, so anything not overridden
 * is dropped. The constructor argument, if any, is kept and handed back by getClientData.
 */
package br.com.jaldavo.emissor.lib.wsdl.NFeInutilizacao;

public abstract class NFeInutilizacao4CallbackHandler {

    /**
     * The only state held; protected, so subclasses can use it without the getter, and null after
     * the no-argument constructor.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking Web service call is finished and appropriate method of this CallBack is called.
     * @param clientData Object mechanism by which the user can pass in user data that will be avilable at the time this callback is called.
     */
    public NFeInutilizacao4CallbackHandler(Object clientData){
        this.clientData = clientData;
    }

    public NFeInutilizacao4CallbackHandler(){
        this.clientData = null;
    }

    /**
     * Get the client data
     * <p>
     * @return Object
     */
    public Object getClientData() {
        return clientData;
    }

    /**
     * Call back method for nfeInutilizacaoNF method
     * override this method for handling normal response from nfeInutilizacaoNF operation
     */
    public void receiveResultnfeInutilizacaoNF(br.com.swconsultoria.nfe.wsdl.NFeInutilizacao.NFeInutilizacao4Stub.NfeResultMsg result) {
        // do nothing
    }

    /**
     * Error handler
     * override this method for handling error response from nfeInutilizacaoNF operation
     */
    public void receiveErrornfeInutilizacaoNF(java.lang.Exception e) {
        // do nothing
    }


}
