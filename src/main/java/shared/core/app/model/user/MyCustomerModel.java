package shared.core.app.model.user;

import java.io.Serializable;

/**
 * A customer in the salesman's customer list.
 */
public class MyCustomerModel implements Serializable {
}
