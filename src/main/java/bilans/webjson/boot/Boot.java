package bilans.webjson.boot;

import bilans.webjson.config.AppConfig;

import org.springframework.boot.SpringApplication;

// pour obtenir une application exécutable
// Spring Boot lance le serveur Tomcat

public class Boot {
	public static void main(String[] args) {
		// AppConfig imports WebConfig, whose factory starts Tomcat on port 8081.
		SpringApplication.run(AppConfig.class, args);

	}

}
