/*
 * Maps a user row holding a name, first name, login, password, a role and a lazy link to one
 * formation. Each of these text columns is required and limited to 100 characters, while the role
 * is stored by enum name in a column of at most ten. Like the other entities it has a generated
 * id, an optimistic-locking version and an in-memory entityType, and Jackson writes it through the
 * jsonFilterUtilisateur filter. The controller also reads it from request bodies, taking only
 * login and password from it.
 */
package bilans.jpa.entities;

import bilans.jdbc.config.ConfigJdbc;

import com.fasterxml.jackson.annotation.JsonFilter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name=ConfigJdbc.TAB_UTILISATEURS)
@JsonFilter("jsonFilterUtilisateur")
public class Utilisateur extends AbstractCoreEntity {
	/**
	 * The controller also accepts these names as a path value when listing a formation's users,
	 * where ALL returns both ETUDIANT and PROF users in the tests.
	 */
	public enum UtilisateurType { ALL, ETUDIANT, PROF };

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name=ConfigJdbc.TAB_ID)
	protected Long					id;

	@Version
	@Column(name=ConfigJdbc.TAB_VERSIONING)
	protected Long 					version;

	@Transient
	protected EntityType			entityType					= EntityType.POJO;

	@Column(name=ConfigJdbc.TAB_UTILISATEURS_NOM, nullable=false, length=100)
	protected String				nom;
	@Column(name=ConfigJdbc.TAB_UTILISATEURS_PRENOM, nullable=false, length=100)
	protected String				prenom;
	@Column(name=ConfigJdbc.TAB_UTILISATEURS_LOGIN, nullable=false, length=100)
	protected String				login;
	@Column(name=ConfigJdbc.TAB_UTILISATEURS_PASSWORD, nullable=false, length=100)
	protected String				password;
	/**
	 * STRING stores the constant's name, for example PROF, so reordering the constants leaves
	 * stored rows valid; a name longer than 10 characters would not fit the column.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name=ConfigJdbc.TAB_UTILISATEURS_ROLE, nullable=false, length=10)
	protected UtilisateurType		role;

	/**
	 * Owning side of Formation.utilisateurs, so each user belongs to at most one formation.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name=ConfigJdbc.TAB_UTILISATEURS_FORMATION_ID)
	protected Formation				formation;

	public Utilisateur() {
	}

	/**
	 * Leaves formation null; it must be set separately to link the user to a formation.
	 */
	public Utilisateur(String nom, String prenom, String login, String password, UtilisateurType role) {
		this.nom = nom;
		this.prenom = prenom;
		this.login = login;
		this.password = password;
		this.role = role;
	}

	/**
	 * Sets only id and version, leaving every required column null.
	 */
	public Utilisateur(Long id, Long version) {
		this.id = id;
		this.version = version;
	}

	@Override
	public Long getId() {
		return id;
	}
	@Override
	public void setId(Long id) {
		this.id = id;
	}
	@Override
	public Long getVersion() {
		return version;
	}
	@Override
	public void setVersion(Long version) {
		this.version = version;
	}
	@Override
	public EntityType getEntityType() {
		return entityType;
	}
	@Override
	public void setEntityType(EntityType entityType) {
		this.entityType = entityType;
	}
	public String getNom() {
		return nom;
	}
	public void setNom(String nom) {
		this.nom = nom;
	}
	public String getPrenom() {
		return prenom;
	}
	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public UtilisateurType getRole() {
		return role;
	}
	public void setRole(UtilisateurType role) {
		this.role = role;
	}
	public Formation getFormation() {
		return formation;
	}
	public void setFormation(Formation formation) {
		this.formation = formation;
	}
}
