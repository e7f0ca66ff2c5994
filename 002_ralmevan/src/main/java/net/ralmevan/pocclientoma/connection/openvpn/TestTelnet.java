/*
 * Console driver for TelnetManager that reads a command per line from standard input, runs the
 * matching management operation and prints its result until "exit" is typed. Every command is an
 * exact match on the trimmed line. Each operation opens and closes its own connection through the
 * manager, so commands can be issued in any order.
 */
package net.ralmevan.pocclientoma.connection.openvpn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TestTelnet {

    private static final String commands = "commands";
    private static final String commands_expl = 
            "Shows application command line permitted operations";
    private static final String version = "version";
    private static final String version_expl = 
            "Show the current OpenVPN and Management Interface versions";
    private static final String connected = "connected";
    private static final String connected_expl = 
            "Show if Openvpn is currently alive";
    private static final String restart = "restart";
    private static final String restart_expl = 
            "Restart OpenVPN service and reload configuration";
    private static final String halt = "halt";
    private static final String halt_expl = 
            "Terminate OpenVPN process sending a SIGTERM signal";
    private static final String exit = "exit";
    private static final String exit_expl = 
            "Exits from program";

    public TestTelnet() {
    }

    public static void main(String[] args) {
        InputStreamReader isr = new InputStreamReader(System.in);
        BufferedReader br = new BufferedReader(isr);
        String aux;
        boolean follow = true;

        // The shared manager holds no connection yet; each command below connects on demand.
        TelnetManager manager = TelnetManager.getInstance();
        
        System.out.println("-:::: TEST_TELNET BEGIN ::::-");
        try {
            while (follow) {
                System.out.print("#> ");
                aux = br.readLine();
                
                aux = aux.trim();
                
                if (aux.compareTo(commands)==0){
                    ShowCommands();
                }
                
                else if (aux.compareTo(version)==0){
                    // Prints "null" when the management connection could not be opened.
                    System.out.println("\tVersion: "+
                            manager.getVersion());
                }
                else if (aux.compareTo(connected)==0){
                    // Can take up to about 10 s while the manager polls for CONNECTED or EXITING.
                    System.out.println("\tConnected? "+
                            manager.isConnected());
                }
                else if (aux.compareTo(restart)==0){
                    // Waits, a bounded time, for OpenVPN to report CONNECTED again.
                    System.out.println("\tRestarting... "+
                            manager.restart());
                }
                else if (aux.compareTo(halt)==0){
                    // halt returns nothing, so the "true" printed next does not reflect whether
                    // OpenVPN stopped.
                    manager.halt();
                    System.out.println("\tHalting... "+
                            true);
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
        System.out.println("\t"+version+": "+version_expl);
        System.out.println("\t"+connected+": "+connected_expl);
        System.out.println("\t"+restart+": "+restart_expl);
        System.out.println("\t"+halt+": "+halt_expl);
        System.out.println("\t"+exit+": "+exit_expl);
    }
}
