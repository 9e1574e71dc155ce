/*
 * Wires the data layer: builds Spring Data beans from the repository interfaces, scans
 * bilans.dao.service for components such as Dao, and imports ConfigJpa.
 */
package bilans.dao.config;

import bilans.jpa.config.ConfigJpa;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@EnableJpaRepositories(basePackages = { "bilans.dao.repositories" })
@ComponentScan(basePackages = { "bilans.dao.service" })
@Import(ConfigJpa.class)
public class AppConfig {}
