/*
 * Interactive console driver for ConfigurationManager that reads commands from standard input,
 * runs the matching manager call and prints the results until "exit" is typed. The commands, load,
 * showconf, save and exit commands must match the whole trimmed line, while get and set are
 * recognised by their first word and take further arguments. Values changed with set stay in
 * memory and reach the file only when save is run.
 */
package net.ralmevan.pocclientoma.connection.openvpn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

public class TestConfiguration {

    private static final String commands = "commands";
    private static final String commands_expl = 
            "Shows application command line permitted operations";
    private static final String load = "load";
    private static final String load_expl = 
            "Load configuration from default file";
    private static final String show = "showconf";
    private static final String show_expl = 
            "Shows loaded configuration values";
    private static final String get = "get";
    private static final String get_expl = 
            "Get a parameter value from configuration. Use get [param_name]";
    private static final String set = "set";
    private static final String set_expl = 
            "Set parameter value from configuration. Use set [param_name] "
            + "[value]";
    private static final String save = "save";
    private static final String save_expl = 
            "Save actual configuration";
    private static final String exit = "exit";
    private static final String exit_expl = 
            "Exits from program";

    public TestConfiguration() {
    }

    public static void main(String[] args) {
        InputStreamReader isr = new InputStreamReader(System.in);
        BufferedReader br = new BufferedReader(isr);
        String aux;
        boolean follow = true;
        
        // The configuration is loaded once here, before the first prompt.
        ConfigurationManager manager = ConfigurationManager.getInstance();

        System.out.println("-:::: TEST_CONFIGURACION BEGIN ::::-");
        try {
            while (follow) {
                System.out.print("#> ");
                aux = br.readLine();
                
                aux = aux.trim();
                
                if (aux.compareTo(commands)==0){
                    ShowCommands();
                }
                else if (aux.compareTo(load)==0){
                    // Re-reads the file and merges it into the current values, so names added with
                    // set and absent from the file survive. A missing file throws
                    // FileNotFoundException, which the IOException handler below catches, ending
                    // the session.
                    manager.loadFile();
                }
                else if (aux.compareTo(show)==0){
                    
                    // Lists every name with its arguments in the map's iteration order, not in
                    // file order.
                    Iterator<String> names = manager
                            .getParameterNames().iterator();
                    while(names.hasNext()){
                        
                        String name = names.next();
                        
                        try {
                            String[] values = manager
                                    .getParameter(name);
                            System.out.print("\t"+name);

                            for (int i = 0; values != null && 
                                    i < values.length; i++) {
                                System.out.print(" "+values[i]);
                            }
                            System.out.println("");
                            
                        } catch (NoSuchFieldException e) {
                            System.out.println("\tThis field isn't on "
                                    + "configuration");
                        }
                        
                    }
                }
                else if (aux.compareTo(save)==0){
                    manager.saveFile();
                }
                else if (aux.split("\\s+")[0].compareTo(get)==0){
                    
                    // For "get remote" the output is a tab, "remote", then each value preceded by
                    // a space, for example "\tremote host1 1194 udp".
                    String[] parts = aux.split("\\s+");
                    
                    if (parts.length > 1 && parts[1]!=null){
                        try {
                            String[] values = manager
                                    .getParameter(aux.split("\\s+")[1]);
                            System.out.print("\t"+aux.split("\\s+")[1]);
                            
                            for (int i=0;values != null && i<values.length;i++){
                                System.out.print(" "+values[i]);
                            }
                            System.out.println("");
                            
                        } catch (NoSuchFieldException e) {
                            System.out.println("\tThis field isn't on "
                                    + "configuration");
                        }
                    }   
                    else{
                        System.out.println("\tBad command format");
                    }
                }
                else if (aux.split("\\s+")[0].compareTo(set)==0){
                    
                    String[] parts = aux.split("\\s+");
                    
                    if (parts.length > 1 && parts[1]!=null){
                        // For "set remote host2 443" this gives values ["host2", "443"]; "set
                        // persist-key" gives an empty array, which save writes as the name alone.
                        String[] values = new String[parts.length-2];
                        
                        for (int i=0;i<values.length;i++){
                            values[i]=parts[i+2];
                        }
                        
                        manager.setParameter(parts[1], values);
                    }   
                    else{
                        System.out.println("\tBad command format");
                    }
                }
                else if (aux.compareTo(exit)==0){
                    follow = false;
                }
                else{
                    // Any other input, including an empty line, prints the help list.
                    System.out.println("Unknown command. Use");
                    ShowCommands();
                }

            }
            br.close();
            isr.close();
        } catch (IOException e) {
            System.err.println("Error: " + e.getMessage());
        }
        System.out.println("-:::: TEST_CONFIGURACION END ::::-");
    }
    
    /**
     * Each help line is built from the command word and its explanation constant.
     */
    private static void ShowCommands(){
        System.out.println("-- System permitted commands --");
        System.out.println("\t"+commands+": "+commands_expl);
        System.out.println("\t"+load+": "+load_expl);
        System.out.println("\t"+show+": "+show_expl);
        System.out.println("\t"+get+": "+get_expl);
        System.out.println("\t"+set+": "+set_expl);
        System.out.println("\t"+save+": "+save_expl);
        System.out.println("\t"+exit+": "+exit_expl);
    }
}
