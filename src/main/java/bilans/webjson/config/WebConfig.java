/*
 * Sets up the web layer: the injected application context backs a DispatcherServlet, which is
 * registered on every path and served by an embedded Tomcat on port 8081. The other beans are
 * Jackson mappers, each with its own SimpleFilterProvider. A filter id acts only on types that
 * declare it, and each mapper chooses which of their properties are left out, so the same entity
 * can be written in a short or a long form.
 */
package bilans.webjson.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.embedded.EmbeddedServletContainerFactory;
import org.springframework.boot.context.embedded.tomcat.TomcatEmbeddedServletContainerFactory;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/* Configuration de la couche web */
@EnableWebMvc
public class WebConfig extends WebMvcConfigurerAdapter {

	/**
	 * This is the context Spring Boot builds at startup; the DispatcherServlet below reuses it
	 * instead of creating its own.
	 */
	@Autowired
	private ApplicationContext context; // Spring

	// Objet qui coordonne le MVC
	@Bean
	public DispatcherServlet dispatcherServlet() {
		// The cast succeeds only when the running context is a web one; otherwise startup fails
		// with a ClassCastException.
		return new DispatcherServlet((WebApplicationContext) context);
	}

	@Bean
	public ServletRegistrationBean servletRegistrationBean(DispatcherServlet dispatcherServlet) {
		return new ServletRegistrationBean(dispatcherServlet, "/*"); // dispatching de toutes les URLs
	}

	// port sur lequel Tomcat attend les URLs
	@Bean
	public EmbeddedServletContainerFactory
			embeddedServletContainerFactory() {
		// An empty context path serves the application at the root of port 8081, with no path
		// prefix.
		return new TomcatEmbeddedServletContainerFactory("", 8081);// contexte, port

	}

	// mr jackson_________________________________________________________________

	@Bean
	ObjectMapper jsonMapper() {
		// This mapper has no filter provider. By default, Jackson's SimpleFilterProvider fails
		// when a type asks for a filter id it does not hold, so this mapper suits only types that
		// declare no filter.
		return new ObjectMapper();
	}

	@Bean
	ObjectMapper jsonMapperShortBilan() {
		ObjectMapper jsonMapper = new ObjectMapper();
		// A type filtered as "jsonFilterBilan" is written with every property except "cours" and
		// "utilisateur". Nested objects that declare another filter id would make this mapper
		// fail.
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterBilan", SimpleBeanPropertyFilter.serializeAllExcept("cours", "utilisateur")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperShortCours() {
		ObjectMapper jsonMapper = new ObjectMapper();
		jsonMapper.setFilterProvider(
				new SimpleFilterProvider().addFilter("jsonFilterCours", SimpleBeanPropertyFilter.serializeAllExcept("module")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperShortModule() {
		ObjectMapper jsonMapper = new ObjectMapper();
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterModule", SimpleBeanPropertyFilter.serializeAllExcept("formation", "cours")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperShortFormation() {
		ObjectMapper jsonMapper = new ObjectMapper();
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterFormation", SimpleBeanPropertyFilter.serializeAllExcept("utilisateurs", "modules")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperShortUtilisateur() {
		ObjectMapper jsonMapper = new ObjectMapper();
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterUtilisateur", SimpleBeanPropertyFilter.serializeAllExcept("formation")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperEvaluationCours() {
		ObjectMapper jsonMapper = new ObjectMapper();
		// An empty except-list keeps every property, so evaluation objects come out whole, while
		// any nested cours loses only its "module".
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterEvaluationCours", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterCours", SimpleBeanPropertyFilter.serializeAllExcept("module")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperEvaluationFormation() {
		ObjectMapper jsonMapper = new ObjectMapper();
		// This mapper registers the ids of both evaluation kinds together with cours and
		// formation, so either kind of evaluation graph can be written without an unknown-filter
		// failure.
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterEvaluationCours", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterCours", SimpleBeanPropertyFilter.serializeAllExcept("module"))
				.addFilter("jsonFilterEvaluationFormation", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterFormation", SimpleBeanPropertyFilter.serializeAllExcept("modules", "utilisateurs")));
		return jsonMapper;
	}

	/* LONG */
	@Bean
	ObjectMapper jsonMapperLongBilan() {
		ObjectMapper jsonMapper = new ObjectMapper();
		// In the long form, the bilan keeps its cours and utilisateur. Nesting stops one step
		// further down: formation drops "utilisateurs" and "modules", and module drops "cours" and
		// "formation".
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterBilan", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterUtilisateur", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterFormation", SimpleBeanPropertyFilter.serializeAllExcept("utilisateurs", "modules"))
				.addFilter("jsonFilterCours", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterModule", SimpleBeanPropertyFilter.serializeAllExcept("cours", "formation")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperLongCours() {
		ObjectMapper jsonMapper = new ObjectMapper();
		// The full cours is written with its module, and the module drops "cours", so the output
		// does not lead back to the cours list.
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterCours", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterModule", SimpleBeanPropertyFilter.serializeAllExcept("cours"))
				.addFilter("jsonFilterFormation", SimpleBeanPropertyFilter.serializeAllExcept("modules", "utilisateurs")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperLongModule() {
		ObjectMapper jsonMapper = new ObjectMapper();
		// The module keeps everything, while its formation and its cours each drop the link that
		// points back to a module.
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterModule", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterFormation", SimpleBeanPropertyFilter.serializeAllExcept("modules", "utilisateurs"))
				.addFilter("jsonFilterCours", SimpleBeanPropertyFilter.serializeAllExcept("module")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperLongFormation() {
		ObjectMapper jsonMapper = new ObjectMapper();
		// Each child of a formation (utilisateur, module, cours) drops its parent link. For
		// example, a module is written without "formation".
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterFormation", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterUtilisateur", SimpleBeanPropertyFilter.serializeAllExcept("formation"))
				.addFilter("jsonFilterModule", SimpleBeanPropertyFilter.serializeAllExcept("formation"))
				.addFilter("jsonFilterCours", SimpleBeanPropertyFilter.serializeAllExcept("module")));
		return jsonMapper;
	}

	@Bean
	ObjectMapper jsonMapperLongUtilisateur() {
		ObjectMapper jsonMapper = new ObjectMapper();
		// The utilisateur is written whole, and its formation is cut to its own fields.
		jsonMapper.setFilterProvider(new SimpleFilterProvider()
				.addFilter("jsonFilterUtilisateur", SimpleBeanPropertyFilter.serializeAllExcept())
				.addFilter("jsonFilterFormation", SimpleBeanPropertyFilter.serializeAllExcept("modules", "utilisateurs")));
		return jsonMapper;
	}

}
