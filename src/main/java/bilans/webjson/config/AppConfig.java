package bilans.webjson.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

/* Configuration de la couche Service = logique */
@ComponentScan(basePackages = { "bilans.webjson.service", "bilans.webjson.entities" })
@Import({ bilans.metier.config.AppConfig.class, WebConfig.class })
public class AppConfig {

}
