/*
 * Looks up users by login and password, by formation with an optional role filter, or by id. The
 * long variants fetch-join the user's formation, and the short ones do not fetch it. Every method
 * returns a list, and Dao takes the first element or returns null when the list is empty.
 */
package bilans.dao.repositories;

import bilans.jpa.entities.Utilisateur;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface UtilisateurRepository extends CrudRepository<Utilisateur, Long> {
    
    /**
     * UNLAZY
     */
    @Query("select u from Utilisateur u left join fetch u.formation where u.login=?1 and u.password=?2")
    public List<Utilisateur> getLongUtilisateur(String login, String password); 
    
    /**
     * Both login and password must match exactly, so the list is empty if either one differs.
     */
    @Query("select u from Utilisateur u where u.login=?1 and u.password=?2")
    public List<Utilisateur> getShortUtilisateur(String login, String password);
    
 
    @Query("select u from Utilisateur u where u.formation.id=?1")
    public List<Utilisateur> getAllShortUtilisateursByFormationId(Long formationId);


    /**
     * Dao sends UtilisateurType.ALL to the query above instead of this one, so here role is always
     * one stored value.
     */
    @Query("select u from Utilisateur u where u.formation.id=?1 and u.role=?2")
    public List<Utilisateur> getAllShortUtilisateursByFormationIdByRole(Long formationId, Utilisateur.UtilisateurType role);

    /**
     * UNLAZY
     */
    @Query("select u from Utilisateur u left join fetch u.formation where u.id=?1")
     public List<Utilisateur> getLongUtilisateurById(Long utilisateurId);
}
