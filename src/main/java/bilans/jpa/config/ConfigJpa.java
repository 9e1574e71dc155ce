/*
 * Builds the JPA layer from three chained beans: a DataSource made from the ConfigJdbc connection
 * constants, an entity manager factory that receives that DataSource as a parameter, and a JPA
 * transaction manager over the resulting EntityManagerFactory. Spring works out the creation order
 * from these method parameters, so no bean method calls another directly.
 */
package bilans.jpa.config;

import bilans.jdbc.config.ConfigJdbc;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.Database;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;

/* Configuration de la couche JPA : source de données, EntityManagerFactory, transactions */
@Import(ConfigJdbc.class)
public class ConfigJpa {
	// source de données MySQL / MariaDB
	@Bean
	public DataSource dataSource() {
		// The driver, URL, user and password all come from ConfigJdbc constants, so pointing at
		// another database means changing that class, not this one.
		return DataSourceBuilder.create().driverClassName(ConfigJdbc.DRIVER_CLASSNAME).url(ConfigJdbc.URL_DBBILANS)
				.username(ConfigJdbc.USER_DBBILANS).password(ConfigJdbc.PASSWD_DBBILANS).build();
	}

	// Hibernate crée les tables manquantes à partir des entités
	@Bean
	public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
		HibernateJpaVendorAdapter jpaVendorAdapter = new HibernateJpaVendorAdapter();
		jpaVendorAdapter.setDatabase(Database.MYSQL);
		jpaVendorAdapter.setGenerateDdl(true);
		LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
		factory.setJpaVendorAdapter(jpaVendorAdapter);
		// Only classes under bilans.jpa.entities are mapped, so an entity placed in another
		// package would get no table.
		factory.setPackagesToScan("bilans.jpa.entities");
		factory.setDataSource(dataSource);
		return factory;
	}

	@Bean
	public PlatformTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
		// The parameter is the EntityManagerFactory built from the factory bean above, so
		// transactions run on the same DataSource as the entity managers.
		return new JpaTransactionManager(entityManagerFactory);
	}
}
