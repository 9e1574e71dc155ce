/*
 * Constants for the JDBC layer: the driver class, the connection URL and credentials, the table
 * and column names that entity mappings such as Bilan use in their @Table and @Column annotations,
 * and a cap on prepared-statement parameters. Annotation attributes only accept compile-time
 * constants, so keeping these names here means a schema rename is made in one place.
 */
package bilans.jdbc.config;

import org.springframework.context.annotation.Bean;

public class ConfigJdbc {
	public final static String			DRIVER_CLASSNAME						= "com.mysql.jdbc.Driver";
	public final static String			URL_DBBILANS 							= "jdbc:mysql://localhost:3306/dbbilans";
	public final static String			USER_DBBILANS							= "root";
	public final static String			PASSWD_DBBILANS							= "";
	public final static String			TAB_UTILISATEURS						= "UTILISATEURS";
	public final static String			TAB_FORMATIONS							= "FORMATIONS";
	public final static String			TAB_MODULES								= "MODULES";
	public final static String			TAB_COURS								= "COURS";
	public final static String			TAB_BILANS								= "BILANS";
	/**
	 * TAB_ID and TAB_VERSIONING are not tied to one table: Bilan maps its key and its
	 * optimistic-lock version to these column names.
	 */
	public final static String			TAB_ID									= "ID";
	public final static String			TAB_VERSIONING							= "VERSIONING";
	/**
	 * Several constants share the value NOM and differ only by the table they are used with, so
	 * changing one does not rename the others.
	 */
	public final static String			TAB_UTILISATEURS_NOM					= "NOM";
	public final static String			TAB_UTILISATEURS_PRENOM					= "PRENOM";
	public final static String			TAB_UTILISATEURS_LOGIN					= "LOGIN";
	public final static String			TAB_UTILISATEURS_PASSWORD				= "PASSWORD";
	public final static String			TAB_UTILISATEURS_FORMATION_ID			= "FORMATION_ID";
	public final static String			TAB_UTILISATEURS_ROLE					= "ROLE";
	public final static String			TAB_FORMATIONS_ANNEE					= "ANNEE";
	public final static String			TAB_FORMATIONS_NOM						= "NOM";
	public final static String			TAB_MODULES_NOM							= "NOM";
	public final static String			TAB_MODULES_FORMATION_ID				= "FORMATION_ID";
	public final static String			TAB_COURS_NOM							= "NOM";
	public final static String			TAB_COURS_ECTS							= "ECTS";
	public final static String			TAB_COURS_MODULE_ID						= "MODULE_ID";
	public final static String			TAB_BILANS_REF							= "REF";
	public final static String			TAB_BILANS_NOTE							= "NOTE";
	public final static String			TAB_BILANS_PLUS							= "PLUS";
	public final static String			TAB_BILANS_MOINS						= "MOINS";
	public final static String			TAB_BILANS_ETUDIANT_ID					= "ETUDIANT_ID";
	public final static String			TAB_BILANS_COURS_ID						= "COURS_ID";
	public final static int				MAX_PREPAREDSTATEMENT_PARAMETERS		= 10000;
	
	/**
	 * Exposes the parameter cap as an int bean named maxPreparedStatementParameters, so it can be
	 * injected by name wherever Spring processes this method.
	 */
	@Bean(name = "maxPreparedStatementParameters")
	public int maxPreparedStatementParameters() {
		return ConfigJdbc.MAX_PREPAREDSTATEMENT_PARAMETERS;
	}

}
