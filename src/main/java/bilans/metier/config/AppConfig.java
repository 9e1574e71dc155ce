/*
 * Spring wiring that registers the components in bilans.metier.service and pulls in the DAO
 * layer's configuration.
 */
package bilans.metier.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

@ComponentScan(basePackages="bilans.metier.service")
@Import({bilans.dao.config.AppConfig.class})
public class AppConfig {
}
