package net.ralmevan.pocclientoma.api;

/**
 * Error codes reported to the client; the numbers are not in declaration order, and each must stay
 * unique.
 */
public class ErrorCodesManager {

	/**
	 * Codes 929, 930, 939 to 941, 990, 991 and 995 to 997 lie above this limit, while all codes
	 * from 800 to 890 lie below it.
	 */
	public static final int GUI_VISIBLE_ERROR_LIMIT                             	= 900;
		
	public static final int SUCCESS                                             	= 0;

	/**
	 * Most codes fall in the 800 range; 816 to 818 are not used.
	 */
	public static final int ERROR_GENERAL                                   		= 800;

	public static final int ERROR_SERVER_DOES_NOT_RESPOND                   		= 801;
	
	public static final int ERROR_POC_NETWORK_UNAVAILABLE                   		= 802;

	public static final int ERROR_LICENSING                                 		= 803;

	public static final int ERROR_INTERNAL                                  		= 804;

	public static final int ERROR_SMS                                       		= 805;

	public static final int ERROR_AUDIO                                     		= 806;

	public static final int ERROR_PRESENCE_SUBSCRIBTION                     		= 807;

	public static final int ERROR_GROUP_INVITATION                          		= 808;

	public static final int ERROR_POCON_DISCONNECTED                        		= 809;

	public static final int ERROR_ATTACH_FAILED                            		= 810;

	public static final int ERROR_CALL                                      		= 811;

	public static final int ERROR_BUDDYLIST_USER_ALREADY_EXIST              		= 812;

	public static final int ERROR_BUDDYLIST_GROUP_ALREADY_EXIST             		= 813;

	public static final int ERROR_POC_USER_SETTINGS                         		= 814;

	public static final int ERROR_CALLBACK_ERROR                            		= 815;
											
	public static final int ERROR_POCON_VPN_SERVICE_NOT_AVAILABLE           		= 819;
	
	/**
	 * 820 is for multi-session mode; the mono-session case uses 821.
	 */
	public static final int ERROR_MAX_NUMBER_OF_SESSIONS_REACHED            		= 820;

	/**
	 * Defined out of sequence; 857 and 858 follow 856 in the talkburst block further down.
	 */
	public static final int ERROR_MAX_NUMBER_OF_PARTICIPANTS_REACHED           	= 857;

	public static final int ERROR_CALLBACK_ALREADY_IN_PROGRESS              		= 858;

	public static final int ERROR_MAX_NUMBER_OF_SESSIONS_REACHED_MONOSESSION 		= 821;

	public static final int ERROR_INTERNAL_SDK                              		= 822;

	public static final int ERROR_GROUP_ADVERTISEMENT_SENDING_FAILURE       		= 823;
	
	/**
	 * Error Code for Error Event of Type ENotificationEvent.PRESENCE_PARTICIPANT_EVENT
	 */
	public static final int ERROR_PRESENCE_PARTICIPANT_EVENT                	= 824;
	
	/**
	 * Error Code for Error Event of Type ENotificationEvent.INSTANT_PERSONAL_ALERT_RECEIVED.
	 */
	public static final int ERROR_INSTANT_PERSONAL_ALERT_RECEIVED           	= 825;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.ANSWER_MODE_CHANGED
	 */
	public static final int ERROR_ANSWER_MODE_CHANGE_FAILURE                	= 826;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.ISB_MODE_CHANGED
	 */
	public static final int ERROR_ISB_MODE_CHANGE_FAILURE                   	= 827;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.IPAB_MODE_CHANGED
	 */
	public static final int ERROR_IPAB_MODE_CHANGE_FAILURE                  	= 828;
	
	/**
	 * Error Code for Error Event Type of ENotificationEvent.DEREGISTERED
	 */
	public static final int ERROR_DEREGISTERED_FAILTURE                     	= 929;
	
	/**
	 * Timeout received for deregister request
	 */
	public static final int ERROR_DEREGISTERED_TIMEOUT                      	= 930;
	
	/**
	 * Error Code for Error Event Type of ENotificationEvent.MEDIA_ON_HOLD_ERROR
	 * Indicates that media on hold is not supported.
	 */
	public static final int ERROR_MEDIA_ON_HOLD_ERROR                       	= 831;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.TALKBURST_DENIED
	 */
	public static final int ERROR_TALKBURST_DENIED                          	= 832;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.REGISTRATION_FAILURE
	 */
	public static final int ERROR_REGISTRATION_FAILURE                      	= 833;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.TALKBURST_RELEASE_TIMEOUT
	 */
	public static final int ERROR_TALKBURST_RELEASE_TIMEOUT                 	= 834;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.TALKBURST_REQUEST_TIMEOUT
	 */
	public static final int ERROR_TALKBURST_REQUEST_TIMEOUT                 	= 835;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.TALKBURST_REVOKED
	 */
	public static final int ERROR_TALKBURST_REVOKED                         	= 836;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.RELEASE_FAILURE
	 */
	public static final int ERROR_RELEASE_FAILURE                           	= 837;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.CANCEL_FAILURE
	 */
	public static final int ERROR_CANCEL_FAILURE                            	= 838;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.PRESENCE_SUBSCRIPTION_TIMEOUT
	 */
	public static final int ERROR_PRESENCE_SUBSCRIBTION_TIMEOUT             	= 939;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.PRESENCE_UNSUBSCRIPTION_TIMEOUT
	 */
	public static final int ERROR_PRESENCE_UNSUBSCRIBTION_TIMEOUT           	= 940;

	/**
	 * Error Code for Error Event Type of ENotificationEvent.ERROR_PRESENCE_PUBLICATION_ERROR
	 */
	public static final int ERROR_PRESENCE_PUBLICATION_ERROR                	= 941;

	/**
	 * Error code with reason type = network. In this case we received 503
	 * from the network or local socket error happened.
	 * "Server Error. Please try again later." 
	 */
	public static final int ERROR_REGISTRATION_FAILURE_NETWORK              	= 842;

	/**
	 * Error code with reason type = 403 Forbidden. In this case the
	 * attempt to initiate PoCSession must failed.
	 * "Forbidden. Please change Server IP Address and try again." 
	 */
	public static final int ERROR_INITIATE_FAILURE_403                      	= 843;

	/**
	 * Error code with reason type = 404 URI Not Found. In this case the
	 * attempt to initiate PoCSession must failed.
	 * "URI Not Found. Please change Server IP Address and try again."
	 */
	public static final int ERROR_INITIATE_FAILURE_404                      	= 844;

	/**
	 * Error code with reason type = 408 Request Timeout. In this case the
	 * attempt to initiate PoCSession must failed.
	 * "The Server Taking too long. Please try again later."
	 */
	public static final int ERROR_INITIATE_FAILURE_408                      	= 845;

	/**
	 * Error code with reason type = 480 Temporarily Unavailable. In this case the
	 * attempt to initiate PoCSession must failed.
	 * "The Server is temporarily unavailable. Please try again later."
	 */
	public static final int ERROR_INITIATE_FAILURE_480                      	= 846;

	/**
	 * Error code with reason type = 486 Busy Here. In this case the
	 * attempt to initiate PoCSession must failed.
	 * "The Server is busy. Please try again later."
	 */
	public static final int ERROR_INITIATE_FAILURE_486                      	= 847;

	/**
	 * Error code with reason type = 487 Request Terminated. In this case the
	 * attempt to initiate PoCSession must failed.
	 * "Request Terminated. Please change Server IP Address and try again."
	 */
	public static final int ERROR_INITIATE_FAILURE_487                      	= 848;

	/**
	 * Error code with reason type = 488 Not Acceptable Here. In this case the
	 * attempt to initiate PoCSession must failed.
	 * "Server cannot fulfill PoC request. Please Contact Server Administrator."
	 */
	public static final int ERROR_INITIATE_FAILURE_488                      	= 849;

	/**
	 * Error code with reason type = 5xx. In this case the
	 * attempt to initiate PoCSession must failed.
	 * "The Server notifies a failure while establishing the PoC session. Please try again later."
	 */
	public static final int ERROR_INITIATE_FAILURE_5xx                      	= 850;
	
	/**
	 * Talkburst is revoked because only one PoC User in the group
	 */
	public static final int ERROR_TALKBURST_REVOKED_ONLY_ONE_POC_USER 			= 851;

	/**
	 * Talkburst is revoked because too long duration
	 */
	public static final int ERROR_TALKBURST_REVOKED_TOO_LONG 					= 852;

	/**
	 * Talkburst is revoked because no permission
	 */
	public static final int ERROR_TALKBURST_REVOKED_NO_PERMISSION 				= 853;

	/**
	 * Talkburst is revoked because pre-empted
	 */
	public static final int ERROR_TALKBURST_REVOKED_PRE_EMPTED 					= 854;

	/**
	 * Current microphone is not available. Either record 
	 * is running or some other application is using it.	 
	 */
	public static final int ERROR_MICROPHONE_NOT_AVAILABLE 						= 855;

	/**
	 * Talkburst is denied for no more participants (too low queue position).
	 */
	public static final int ERROR_TALKBURST_DENIED_NO_MORE_PARTICIPANTS 		= 856;

	/**
	 * Talkburst is revoked for reason 99.
	 */
	public static final int ERROR_TALKBURST_REVOKED_REASONCODE_99				= 859;

	/**
	 * XDM errors use 880 to 882.
	 */
	public static final int ERROR_XDM_CONNECTION									= 880;
	
	public static final int ERROR_SHARED_XDM										= 881;
	
	public static final int ERROR_XDM_CREATE_PRESENCE_RULES							= 882;

	/**
	 * General persistence error
	 */
	public static final int ERROR_PERSISTENCE_GENERAL								= 890;
	
	/**
	 * LITE version, Error received from license server eg. Evaluation ended
	 */
	public static final int ERROR_LICENSE_LITE_ERROR								= 995;

	/**
	 * LITE version, License expired. Applies to Activate request
	 */
	public static final int ERROR_LICENSE_LITE_EXPIRED								= 996;
	
	/**
	 * LITE version  had a problem to connect to the server. 
	 */
	public static final int ERROR_LICENSE_LITE_CONNECTION							= 997;
	
	/**
	 * 990 and 991 sit next to the license codes 995 to 997, so a new code must not reuse 992 to
	 * 994 without checking this file.
	 */
	public static final int ERROR_SUBSCRIBE_TO_CONFERENCE_ERROR						= 990;
	
	public static final int ERROR_UNSUBSCRIBE_TO_CONFERENCE_ERROR					= 991;
		
	/**
	 * Registration failure occurred as client IP is blocked by the server 
	 */
	public static final int ERROR_REGISTRATION_FAILURE_BLOCKED              	= 860;
	
}
